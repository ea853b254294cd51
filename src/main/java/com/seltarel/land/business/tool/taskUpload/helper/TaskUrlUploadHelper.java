/*
 * Reports task events by sending a GET request to an event-specific URL. The URLs come from
 * upload-record sources: the first source that returns a record for the task supplies the URL, and
 * isCanUpload is true when any source returns one. Each event method picks its URL this way, skips
 * the request when the URL is empty, and otherwise calls startRequest, which blocks until the
 * server answers. The constructor fills the source list with one model fetched from the factory.
 */
package com.seltarel.land.business.tool.taskUpload.helper;

import android.util.Log;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.gainUploadAction.GainUploadRecordBase;
import com.seltarel.land.business.model.gainUploadAction.GainUploadRecordInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*url形式上报的帮助工具（静默请求方式完成上报）*/
public class TaskUrlUploadHelper extends TaskUploadHelperBase {
    /**
     * Sources consulted in order; the first non-null record for a task wins.
     */
    private ArrayList<GainUploadRecordBase> gainUploadRecordBases;
    private SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");

    //===================【init】===================
    public TaskUrlUploadHelper() {
        gainUploadRecordBases = new ArrayList<>();
        // The factory result is cast, so a model of another type under this key makes construction
        // throw ClassCastException.
        gainUploadRecordBases.add((GainUploadRecordBase) Factoray.getInstance().getModel("HalomobiGainUploadRecord"));
    }


    //===================【public】===================
    @Override
    public boolean isCanUpload(TaskBase taskObj) {
        // A null task is refused before any source is asked.
        if (taskObj == null) return false;
        for (int i = 0; i < gainUploadRecordBases.size(); i++) {
            GainUploadRecordBase gainUploadRecordBase = gainUploadRecordBases.get(i);
            if (gainUploadRecordBase.getGainUploadRecordInfo(taskObj) != null) return true;
        }
        return false;
    }


    @Override
    public void startExposureUpload(TaskBase taskObj) {
        // Starts empty so that, when no source has a record, the empty check below skips the
        // request.
        String url = "";
        for (int i = 0; i < gainUploadRecordBases.size(); i++) {
            GainUploadRecordBase gainUploadRecordBase = gainUploadRecordBases.get(i);
            GainUploadRecordInfo gainUploadRecordInfo = gainUploadRecordBase.getGainUploadRecordInfo(taskObj);
            if (gainUploadRecordInfo != null) {
                // Stops at the first record even if its exposure URL is empty; later sources are
                // not tried for a URL.
                url = gainUploadRecordInfo.getExposureUrl();
                break;
            }
        }
        // No request is sent for an empty URL, whether no record was found or the record had none.
        if (SystemTool.isEmpty(url)) return;
        startRequest(taskObj, url);
    }

    @Override
    public void startDownloadUpload(TaskBase taskObj) {
        String url = "";
        for (int i = 0; i < gainUploadRecordBases.size(); i++) {
            GainUploadRecordBase gainUploadRecordBase = gainUploadRecordBases.get(i);
            GainUploadRecordInfo gainUploadRecordInfo = gainUploadRecordBase.getGainUploadRecordInfo(taskObj);
            if (gainUploadRecordInfo != null) {
                // Same selection as exposure, taking the download-start URL.
                url = gainUploadRecordInfo.getStartDownloadUrl();
                break;
            }
        }
        if (SystemTool.isEmpty(url)) return;
        startRequest(taskObj, url);
    }

    @Override
    public void startDownloadFinishUpload(TaskBase taskObj) {
        String url = "";
        for (int i = 0; i < gainUploadRecordBases.size(); i++) {
            GainUploadRecordBase gainUploadRecordBase = gainUploadRecordBases.get(i);
            GainUploadRecordInfo gainUploadRecordInfo = gainUploadRecordBase.getGainUploadRecordInfo(taskObj);
            if (gainUploadRecordInfo != null) {
                // Same selection, taking the download-finished URL.
                url = gainUploadRecordInfo.getDownloadFinishUrl();
                break;
            }
        }
        if (SystemTool.isEmpty(url)) return;
        startRequest(taskObj, url);
    }

    @Override
    public void startInstallUpload(TaskBase taskObj) {
        String url = "";
        for (int i = 0; i < gainUploadRecordBases.size(); i++) {
            GainUploadRecordBase gainUploadRecordBase = gainUploadRecordBases.get(i);
            GainUploadRecordInfo gainUploadRecordInfo = gainUploadRecordBase.getGainUploadRecordInfo(taskObj);
            if (gainUploadRecordInfo != null) {
                // Same selection, taking the install-start URL.
                url = gainUploadRecordInfo.getStartInstallUrl();
                break;
            }
        }
        if (SystemTool.isEmpty(url)) return;
        startRequest(taskObj, url);
    }

    @Override
    public void startInstallFinishUpload(TaskBase taskObj) {
        String url = "";
        for (int i = 0; i < gainUploadRecordBases.size(); i++) {
            GainUploadRecordBase gainUploadRecordBase = gainUploadRecordBases.get(i);
            GainUploadRecordInfo gainUploadRecordInfo = gainUploadRecordBase.getGainUploadRecordInfo(taskObj);
            if (gainUploadRecordInfo != null) {
                // Same selection, taking the install-finished URL.
                url = gainUploadRecordInfo.getInstallFinishUrl();
                break;
            }
        }
        if (SystemTool.isEmpty(url)) return;
        startRequest(taskObj, url);
    }

    @Override
    public void startOpenAppUpload(TaskBase taskObj) {
        String url = "";
        for (int i = 0; i < gainUploadRecordBases.size(); i++) {
            GainUploadRecordBase gainUploadRecordBase = gainUploadRecordBases.get(i);
            GainUploadRecordInfo gainUploadRecordInfo = gainUploadRecordBase.getGainUploadRecordInfo(taskObj);
            if (gainUploadRecordInfo != null) {
                // Same selection, taking the app-opened URL.
                url = gainUploadRecordInfo.getOpenAppUrl();
                break;
            }
        }
        if (SystemTool.isEmpty(url)) return;
        startRequest(taskObj, url);
    }

    @Override
    public void startFinishTaskUpload(TaskBase taskObj) {
        String url = "";
        for (int i = 0; i < gainUploadRecordBases.size(); i++) {
            GainUploadRecordBase gainUploadRecordBase = gainUploadRecordBases.get(i);
            GainUploadRecordInfo gainUploadRecordInfo = gainUploadRecordBase.getGainUploadRecordInfo(taskObj);
            if (gainUploadRecordInfo != null) {
                // Same selection, taking the task-completed URL.
                url = gainUploadRecordInfo.getFinishTaskUrl();
                break;
            }
        }
        if (SystemTool.isEmpty(url)) return;
        startRequest(taskObj, url);
    }

    /*发起okhttp请求*/
    private void startRequest(TaskBase taskObj, String url) {
        // A new client is built for every request; the call below is synchronous, so this has to
        // run off the main thread, as TaskUploadTool arranges.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // The try-with-resources closes the response, releasing the connection whether or not the
        // body is read.
        try (Response response = client.newCall(request).execute()) {
            // Responses with a non-success status are dropped without logging.
            if (response.isSuccessful()) {
                if (softInfo.isDebugVersion()) {
                    // The body is read only in debug builds, solely for the log line; string()
                    // consumes it.
                    String responseDataStr = response.body().string();
                    Log.i("聚合任务上报结果", "任务名称：" + taskObj.getTaskName() + "，请求结果：" + responseDataStr);
                }
            }
        } catch (IOException e) {
            // Network failures are printed and swallowed; the caller gets no signal and nothing is
            // retried.
            e.printStackTrace();
        }
    }
}
