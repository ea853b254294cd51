/*
 * Sends one request to a URL chosen by the caller and reports the server's reply as framework
 * messages addressed by an id card string. The five-argument startSyn picks the upload or download
 * path by its type string. Both paths fill a RequestAgreement with msgKey, objKey and the caller's
 * entries, turn it into JSON and post that under the form key "data" through the Upload tool. The
 * listener built for each request copies the reply bytes and passes them to the matching result
 * processor, which parses them with a ReturnAgreement and sends errCode and errMsg onward. A
 * failed request sends only a fail message with the id card.
 */
package com.frame.abs.business.model.tool;

import com.frame.abs.business.agreement.RequestAgreement;
import com.frame.abs.business.agreement.ReturnAgreement;
import com.frame.abs.business.model.InfoContent;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;
import com.frame.abs.frame.iteration.tools.http.Upload;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步数据功能，请求地址由调用方指定。
 */
public class MFreeDataCustomUrlSynchronizer extends DataSynchronizer {

	/**
	 * Fetched from Factoray on the first upload or download and then reused; each call gives it a
	 * fresh InfoContent before filling it, so entries from an earlier request are not carried
	 * over.
	 */
	private RequestAgreement requestAgreementObj;
	/**
	 * 请求返回的数据。
	 */
	private byte[] useResult;

	private Upload uploadTool;

	private Download downloadTool;

	/**
	 * Fetched by whichever result processor runs first and then shared by both, so each reply
	 * overwrites the previous reply's fields.
	 */
	private ReturnAgreement retrunAgreementObj;

	@Override
	public void register() {
	}

	/**
	 * This form does nothing; requests go through the overload below, which also takes the url and
	 * msgKey.
	 */
	@Override
	public void startSyn(String objKey, String type, String idCard,
			Map<String, String> param) {
		
	}
	
	/**
	 * The match is exact and case-sensitive: a type such as "Upload" sends nothing and reports
	 * nothing, and a null type throws NullPointerException.
	 */
	public void startSyn(String url,String objKey, String msgKey, String type, String idCard,
			Map<String, String> param) {
		if (type.equals("download")) {
			download(url,objKey, msgKey, param, idCard);
		} else if (type.equals("upload")) {
			upload(url,objKey, msgKey, param, idCard);
		}
	}

	/**
	 * 上传过程
	 * 
	 * @param objKey
	 *            对象名称
	 * @param param
	 * @param idCard
	 */
	protected void upload(String url,String objKey,String msgKey, Map<String, String> param,
			String idCard) {

		if (uploadTool == null) {
			uploadTool = (Upload) Factoray.getInstance().getTool(
					FrameKeyDefine.Upload);
		}
		if (requestAgreementObj == null) {
			requestAgreementObj = (RequestAgreement) Factoray.getInstance()
					.getTool("RequestAgreement");
		}

		InfoContent infoContent = new InfoContent();
		requestAgreementObj.setInfoContentObj(infoContent);
		requestAgreementObj.setServerMsgKey(msgKey);
		requestAgreementObj.setServerObjKey(objKey);

		// Each entry becomes one InfoContent field; with an empty map only the two keys are sent.
		for (Map.Entry<String, String> entry : param.entrySet()) {
			requestAgreementObj.setInfoContent(entry.getKey(), entry.getValue());
		}
		// objToJson must run before getAgreementJson so that the JSON reflects the fields set just
		// above.
		requestAgreementObj.objToJson();
		String dataParam = requestAgreementObj.getAgreementJson();

		String dataKey = "data";
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put(dataKey, dataParam);
		// Only this upload path adds the reqtag field; the download path sends "data" alone.
		dataMap.put("reqtag", "1001");

		HttpListener uploadCallBack = new HttpListener() {

			@Override
			public void onProgress(String instanceId, long progress, long size,
					Object obj) {

			}

			@Override
			public void onSuccess(String instanceUrl, byte[] returnVal,
					Object obj) {

				MFreeDataCustomUrlSynchronizer.this.useResult = null;
				MFreeDataCustomUrlSynchronizer.this.useResult = returnVal
						.clone();
				// obj is the context map given as the last argument to beganAsynUpload, so it
				// holds the "idCard" key that the processor reads back.
				@SuppressWarnings("unchecked")
				Map<String, String> map = (Map<String, String>) obj;
				uploadResultProcess(instanceUrl,
						MFreeDataCustomUrlSynchronizer.this.useResult, map);
				uploadTool.del_mapHttpRequst(instanceUrl);
			}

			@Override
			public void onSuccess(String instanceUrl, String returnVal,
					Object obj) {

			}

			@Override
			public void onFailure(String instanceUrl, String strMsg, Object obj) {
				// strMsg is not forwarded, so receivers learn only which id card failed.
				Factoray.getInstance()
						.getMsgObject()
						.sendMessage("DataSynchronizerUploadFail", idCard, "",
								"");
				uploadTool.del_mapHttpRequst(instanceUrl);
			}
		};

		Map<String, String> map = new HashMap<String, String>();
		map.put("idCard", idCard);

		SystemTool.LogWarn("url=" + url + ",dataMap = " + dataParam);
		// The request key joins a prefix with objKey, msgKey and idCard; for example "user",
		// "save" and "42" give "uploadusersave42". The size passed is the JSON string's char
		// count, which differs from its encoded byte count when the text is not ASCII.
		uploadTool.beganAsynUpload(url, "upload" + objKey + msgKey + idCard,
				dataMap, dataParam.length(), uploadCallBack, map);
	}

	/**
	 * 下载过程
	 * 
	 * @param objKey
	 *            对象名称
	 * @param param
	 * @param idCard
	 */
	protected void download(String url,String objKey,String msgKey, Map<String, String> param,
			String idCard) {

		if (uploadTool == null) {
			uploadTool = (Upload) Factoray.getInstance().getTool(
					FrameKeyDefine.Upload);
		}
		if (requestAgreementObj == null) {
			requestAgreementObj = (RequestAgreement) Factoray.getInstance()
					.getTool("RequestAgreement");
		}

		InfoContent infoContent = new InfoContent();
		requestAgreementObj.setInfoContentObj(infoContent);
		requestAgreementObj.setServerMsgKey(msgKey);
		requestAgreementObj.setServerObjKey(objKey);

		for (Map.Entry<String, String> entry : param.entrySet()) {
			requestAgreementObj.setInfoContent(entry.getKey(), entry.getValue());
		}

		requestAgreementObj.objToJson();
		String dataParam = requestAgreementObj.getAgreementJson();

		String dataKey = "data";
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put(dataKey, dataParam);

		HttpListener callBack = new HttpListener() {

			@Override
			public void onProgress(String instanceId, long progress, long size,
					Object obj) {

			}

			@Override
			public void onSuccess(String instanceUrl, byte[] returnVal,
					Object obj) {
				MFreeDataCustomUrlSynchronizer.this.useResult = null;
				MFreeDataCustomUrlSynchronizer.this.useResult = returnVal
						.clone();

				@SuppressWarnings("unchecked")
				Map<String, String> map = (Map<String, String>) obj;
				downloadResultProcess(instanceUrl,
						MFreeDataCustomUrlSynchronizer.this.useResult, map);
				uploadTool.del_mapHttpRequst(instanceUrl);
			}

			@Override
			public void onSuccess(String instanceUrl, String returnVal,
					Object obj) {

			}

			@Override
			public void onFailure(String instanceUrl, String strMsg, Object obj) {
				Factoray.getInstance()
						.getMsgObject()
						.sendMessage("DataSynchronizerDowloadFail", idCard, "",
								"");
				uploadTool.del_mapHttpRequst(instanceUrl);
			}
		};

		Map<String, String> map = new HashMap<String, String>();
		map.put("idCard", idCard);
		// The download path also posts through the upload tool. Its "downLoad" prefix keeps its
		// key apart from an upload that uses the same objKey, msgKey and idCard.
		uploadTool.beganAsynUpload(url, "downLoad" + objKey + msgKey + idCard, dataMap,
				dataParam.length(), callBack, map);
	}

	@Override
	protected void sendMsg(String idCard, String msg, Map<String, String> param) {
		Factoray.getInstance().getMsgObject()
				.sendMessage(msg, idCard, "", param);
	}

	@Override
	protected void downloadResultProcess(String instanceUrl, byte[] returnVal,
			Map<String, String> param) {
		if (retrunAgreementObj == null) {
			retrunAgreementObj = (ReturnAgreement) Factoray.getInstance()
					.getTool("ReturnAgreement");
		}
		// Both errCode and errMsg below are read from this parse, so every download reply produces
		// one DataSynchronizerDowload message, whatever code it carries.
		retrunAgreementObj.jsonToObj(returnVal);

		if (retrunAgreementObj.getErrorCode().equals("10000")) {
		}
		
		

		Map<String, String> map = new HashMap<String, String>();
		map.put("errCode", retrunAgreementObj.getErrorCode());
		map.put("errMsg", retrunAgreementObj.getErrorMsg());

		sendMsg(param.get("idCard"), "DataSynchronizerDowload", map);
	}

	@Override
	protected void uploadResultProcess(String instanceUrl, byte[] returnVal,
			Map<String, String> param) {
		if (retrunAgreementObj == null) {
			retrunAgreementObj = (ReturnAgreement) Factoray.getInstance()
					.getTool("ReturnAgreement");
		}
		SystemTool.LogWarn("MFreeData="+returnVal);
		// A reply that fails to parse, or gives no code, is logged and reported as an upload
		// failure.
		try{
		retrunAgreementObj.jsonToObj(returnVal);
		}catch(Exception e){
			SystemTool.LogException(e);
			// Clearing the code also keeps the previous reply's code, still held in the shared
			// object, from being reported for this reply.
			retrunAgreementObj.setErrorCode(null);
		}
		if (retrunAgreementObj.getErrorCode() == null) {
			Factoray.getInstance()
					.getMsgObject()
					.sendMessage("DataSynchronizerUploadFail", param.get("idCard"), "",
							"");
			return;
		}
		if (retrunAgreementObj.getErrorCode().equals("10000")) {
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("errCode", retrunAgreementObj.getErrorCode());
		map.put("errMsg", retrunAgreementObj.getErrorMsg());

		// A reply with any non-null code, whether or not it equals "10000", is reported here with
		// its code and message.
		sendMsg(param.get("idCard"), "DataSynchronizerUpload", map);
	}

}
