/*
 * Callbacks tagged with the request key and caller state: success as bytes or text, progress, or
 * failure.
 */
package com.seltarel.land.frame.iteration.tools.http;

public interface HttpListener {
    void onSuccess(String requestKey, byte[] result, Object state);

    void onSuccess(String requestKey, String result, Object state);

    void onProgress(String requestKey, long progress, long total, Object state);

    void onFailure(String requestKey, String errorMsg, Object state);
}
