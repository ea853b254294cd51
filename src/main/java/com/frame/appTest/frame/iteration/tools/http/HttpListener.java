/*
 * Receives progress, success as text or bytes, or failure for a keyed request, each along with the
 * caller's param.
 */
package com.frame.appTest.frame.iteration.tools.http;

public interface HttpListener
{
       public void onProgress  (String sKey, long lCurrentSize, long lMaxSize, Object pParam);
       public void onSuccess(String sKey,String pHtml, Object pParam);
       public void onSuccess(String sKey, byte[] buffer, Object pParam);
       public void onFailure(String sKey, String sException, Object pParam);
}
