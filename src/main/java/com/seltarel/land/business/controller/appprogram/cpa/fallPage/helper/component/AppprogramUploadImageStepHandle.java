/*
 * Handles the image-upload step on an app-program task detail page. A click on the upload layer
 * checks the task phase and the earlier download steps, then opens a one-image gallery picker. A
 * worker thread compresses the chosen picture, Base64-encodes it and posts it as an upload
 * request. receiveMsg offers each message to five handlers in turn. Replies come back under
 * idCard: success copies the stored online URL into the step's show data and asks the page to
 * redraw, and failure shows a confirm tip whose confirmation resends the cached payload. The
 * isUpdate flag marks an upload in progress.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.UploadImageShowData;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.general.imageOnlineUrl.ImageOnlineUrl;
import com.seltarel.land.business.tool.ImageUploadSaveUrlManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.Base64ToolByte;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.GlideEngine;
import com.seltarel.land.frame.iteration.tools.HeadImgCompressHandle;
import com.seltarel.land.frame.iteration.tools.ImageTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AppprogramUploadImageStepHandle extends ComponentBase {
    /**
     * Base64 payload of the last prepared image, kept so the retry handler can resend it without
     * reading the file again.
     */
    protected  String data="";
    /**
     * Sent as idCard with each upload request; the success and failure handlers match this same
     * value as message source, and it prefixes the network-error tip key.
     */
    protected  String idCard ="AppprogramUploadImageStepHandle";
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;
    protected AppprogramPhaseGetStateTool phaseGetStateTool;
    protected UploadImageShowData uploadImageShowData;
    protected ImageUploadSaveUrlManage imageUploadSaveUrlManage ;
    /**
     * True while a picture is being prepared or uploaded; clickMsgHandle swallows clicks while it
     * is set.
     */
    protected  boolean isUpdate=false;
    /**
     * Looks up the shared tools from the Factoray registry once, so every handler below uses the
     * same instances.
     */
    public AppprogramUploadImageStepHandle(){
        this.taskFallPageOpenRecords=(TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        this.phaseGetStateTool=(AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");

        this.imageUploadSaveUrlManage=(ImageUploadSaveUrlManage)Factoray.getInstance().getTool("ImageUploadSaveUrlManage");
    }
    @Override
    public boolean receiveMsg(String source, String type, Object obj) {
        // Handlers run in a fixed order and the first that returns true ends the chain; the result
        // tells the caller whether this component consumed the message.
        boolean isOK=false;
        isOK=clickMsgHandle(source, type, obj);
        if(!isOK){
            isOK= downloadSucMsgHandle( source, type, obj);
        }
        if(!isOK){
            isOK= downloadErrorMsgHandle( source, type, obj);
        }
        if(!isOK){
            isOK= downloadErrorRetryMsgHandle( source, type, obj);
        }
        if(!isOK){
            isOK= pageOpenMsgHandle(source,type,obj);
        }
        return isOK;
    }

    protected boolean pageOpenMsgHandle(String source, String type, Object obj) {
        if (source.equals("51星球SDK详情页")  &&  type.equals("PAGE_OPEN")  ){
            // With no task recorded the message is claimed here, before isAppprogramType, which
            // dereferences the task base, is reached.
            if (this.taskFallPageOpenRecords.getTaskBase()==null){
                return true;
            }else if (isAppprogramType()==false){
                return false;
            }
            // Reopening the page clears a leftover in-progress flag so the upload button responds
            // again.
            this.isUpdate=false;
            return true;
        }
        return false;
    }

    protected boolean clickMsgHandle(String source, String type, Object obj) {
        if (source.equals("51星球SDK详情页-步骤模板-上传图片类-图片层-上传层")  &&  type.equals("MSG_CLICK")  ){
            if (isAppprogramType()==false){
                return false;
            }
            // A click during an upload is claimed but ignored, so a second picker or request is
            // not started.
            if (this.isUpdate){
                return true;
            }
            // Clears the cached payload and show data before the clicked control's parameter
            // replaces them.
            this.initData();
            // Any exception in this block lands in the catch, shows an error tip and leaves the
            // message unclaimed. This includes a bad cast of the control parameter and a
            // non-numeric step code parsed later in isFinishTaskStep.
            try {
                UIBaseView obj1=(UIBaseView)obj;
                this.uploadImageShowData=(UploadImageShowData)obj1.getControlMsgObj().getParam();
                this.uploadClickMsgHelper();
                return true;
            }catch (Exception e) {
                this.showErrTips("上传图片数据处理类","上传图片数据处理类-上传图片按钮点击消息处理-控件消息错误");
            }
        }
        return false;
    }

    protected boolean downloadSucMsgHandle(String source, String type, Object obj) {
        if (source.equals(this.idCard)  &&  type.equals("DataSynchronizerDowload")){
            // Loading is closed and the flag cleared before the reply is parsed, so the button
            // comes back even if the reply is malformed.
            this.isOpenLoadding(false);
            this.isUpdate=false;
            this.loaddingClose();
            try {
                HashMap<String, String> hashMap =(HashMap<String, String>)obj;
                // Objects.equals keeps a missing errCode from throwing; any code other than 10000
                // goes to ErrCodeTool with its message.
                if (Objects.equals(hashMap.get("errCode"), "10000")){
                    //上传成功处理；
                    this.uploadSucHelper();
                }else {
                    ErrCodeTool errCodeTool=(ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle(hashMap.get("errCode"), hashMap.get("errMsg"));
                }
            }catch (Exception e) {
                this.showErrTips("我玩过的数据同步处理类","我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }
            // The reply is claimed whether it succeeded, failed or could not be read.
            return true;
        }
        return false;
    }

    protected boolean downloadErrorMsgHandle(String source, String type, Object obj) {
        if (source.equals(this.idCard) &&  type.equals("DataSynchronizerDowloadFail")){
            this.isUpdate=false;
            this.isOpenLoadding(false);
            this.loaddingClose();

            // This key plus the suffix _确定消息 is exactly the message type
            // downloadErrorRetryMsgHandle waits for from PopProcess.
            String errTipKey=  this.idCard+"_stateMachine_reuqest_error";
            TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请重试！");
            tipsManage.setSureText("确定");
            tipsManage.setUserData( errTipKey);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            return true;
        }
        return false;
    }

    protected boolean downloadErrorRetryMsgHandle(String source, String type, Object obj) {
        if (source.equals("PopProcess")  &&  type.equals(this.idCard+"_stateMachine_reuqest_error_确定消息")  ){
            // Resends the cached payload from the last prepared picture; the file is not read
            // again.
            this.sendUploadMsg(this.data);
            return true;
        }
        return false;
    }

    protected boolean isAppprogramType(){
        // Returning false here makes the click and page-open handlers leave the message unclaimed.
        if ( this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")==false){
            return false;
        }
        return true;
    }
    protected void uploadSucHelper(){
        // Uses the key under which selectPhotoHandle stored the ImageOnlineUrl record; without
        // that record the page is not told to update.
        String key =uploadImageShowData.getObjKey()+"_ImageUploadDataOnline";
        if(this.imageUploadSaveUrlManage.isInList(key)){
            ImageOnlineUrl imageOnlineUrl=this.imageUploadSaveUrlManage.getObj(key);
            this.uploadImageShowData.setUserUpdateImageOnlineUrl(imageOnlineUrl.getImgUrl());
            Factoray.getInstance().getMsgObject().sendMessage("FallPageAppprogramUpdateStepViewMsg","AppprogramCpaFallPageId" , "", this.uploadImageShowData);
        }
    }

    /**
     * Decodes the image at the given path, turns the bitmap into bytes and Base64-encodes them
     * with the framework tool; selectPhotoHandle passes the relative path UseTempFile/ plus the
     * file name.
     */
    private String imageUrlBase64(String data) {
        ImageTool imageTool=(ImageTool) Factoray.getInstance().getTool(FrameKeyDefine.ImageTool);
        byte[]  bytes= imageTool.bitmapToByte(imageTool.decodeFile(data));
        Base64ToolByte base64Util=(Base64ToolByte)Factoray.getInstance().getTool(FrameKeyDefine.Base64UtilByte);
        base64Util.setPlainText( bytes);//先把图片变为字节数组;
        base64Util.encryption();
        return new String(base64Util.getCipherText());
    }

    protected  void sendUploadMsg(String data){
        // An empty payload closes the loading view and shows a failure tip.
        if (SystemTool.isEmpty(data)){
            this.loaddingClose();
            this.showErrTips("上传图片数据处理类","上传图片失败！");
        }
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String, String> hashMap=new HashMap<String, String>();
        // The request carries the caller id, the encoded image and the step's object key.
        hashMap.put("idCard",this.idCard);
        hashMap.put("imageData", data);
        hashMap.put("customObjKey",this.uploadImageShowData.getObjKey() );
        controlMsgParam.setParam(hashMap);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiImageUploadDataSync" , "", controlMsgParam);
    }

    protected  void initData(){
        this.data="";
        this.uploadImageShowData=null;
    }

    protected void uploadClickMsgHelper(){
        // The phase is looked up only in the first award type, using the phase key recorded for
        // the opened page.
        AppprogramTaskInfo data=(AppprogramTaskInfo)this.taskFallPageOpenRecords.getTaskBase();
        AwardType awardType=data.getAwardTypeObjList().get(0);
        TaskPhaseConfig taskPhaseConfig=awardType.getTaskPhaseObj(this.taskFallPageOpenRecords.getAppprogramPhaseObjKey());
        int state=this.phaseGetStateTool.getPhaseExeState(taskPhaseConfig);
        // Only a phase in progress, or one whose audit failed with retry allowed, may upload;
        // states other than noStart fall through with no feedback.
        if (state==AppprogramPhaseGetStateTool.State.playing || state==AppprogramPhaseGetStateTool.State.auditFailCanReTry){
            if (this.isFinishTaskStep()==true) {
                //执行事件上传图片;
                PictureSelector.create(EnvironmentTool.getInstance().getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .isDisplayCamera(false)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)//最大图片选择数量
                         .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Only a chosen result continues; cancelling leaves all state
                                // unchanged, since isUpdate is set only after a file is accepted.
                                AppprogramUploadImageStepHandle.this.selectPhotoHandle(result);
                            }
                             @Override
                            public void onCancel() {

                            }
                         });
            }
        }else if (state==AppprogramPhaseGetStateTool.State.noStart){
            //提示开始任务;
            TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("请先开始任务！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
        }
    }

    private void selectPhotoHandle(ArrayList<LocalMedia> result) {
        // Only the first selected item is used, matching the picker's limit of one.
        if (result.isEmpty()){
            this.showToast("请选择图片");
            return;
        }
        LocalMedia localMedia=result.get(0);
        String path=   localMedia.getRealPath();

        File file=new File(path);

        // The real path must name an existing file before loading is shown and isUpdate is set.
        if (file.exists() ==false){
            this.showToast("图片不存在，请重新选择！");
            return;
        }
        this.isOpenLoadding(true);
        this.isUpdate=true;

        // Decoding, compressing and encoding run on a new thread; the data field and isUpdate are
        // written from it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String fileName = file.getName();
                    // On first upload the record is created through the model factory under this
                    // key and registered; later uploads reuse it, and uploadSucHelper reads its
                    // URL by the same key.
                    String key =uploadImageShowData.getObjKey()+"_ImageUploadDataOnline";
                    ImageOnlineUrl imageOnlineUrl;
                    //保存;
                    if(AppprogramUploadImageStepHandle.this.imageUploadSaveUrlManage.isInList(key)==false){
                        imageOnlineUrl=(ImageOnlineUrl) Factoray.getInstance().getModel(key);
                        AppprogramUploadImageStepHandle.this.imageUploadSaveUrlManage.add(imageOnlineUrl);
                    }else {
                        imageOnlineUrl=AppprogramUploadImageStepHandle.this.imageUploadSaveUrlManage.getObj(key);
                    }
                    imageOnlineUrl.setImageName(fileName);
                    Bitmap bitmap=BitmapFactory.decodeFile(path);
                    // A file that cannot be decoded ends the attempt: a tip is shown, loading
                    // closed, the flag cleared and nothing sent.
                    if (bitmap==null){
                        TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                        tipsManage.setTipsInfo("图片已损坏！");
                        tipsManage.setCountDown(3);
                        tipsManage.showToastTipsPage();
                        isOpenLoadding(false);
                        isUpdate=false;
                        return;
                    }
                    HeadImgCompressHandle headImgCompressHandle=new HeadImgCompressHandle();
                    String fileList=EnvironmentTool.getInstance().getOfficialDir()+"/UseTempFile";
                    String imgFalleName=uploadImageShowData.getObjKey()+"_upload.png";
                    ImageTool imageTool=(ImageTool) Factoray.getInstance().getTool(FrameKeyDefine.ImageTool);
                    // The original bitmap is written first, then overwritten under the same name
                    // by the zoomed copy, so the encoded file is the compressed one.
                    imageTool.saveBitmap(fileList, imgFalleName, bitmap);
                    Bitmap bitmap1= headImgCompressHandle.imageZoom(bitmap);
                    imageTool.saveBitmap( fileList,imgFalleName,bitmap1);
                    // The payload is kept in data so a network-failure retry can resend it.
                    data =imageUrlBase64("UseTempFile/"+imgFalleName);
                    if(bitmap1 != null && !bitmap1.isRecycled()) {
                        bitmap1.recycle();
                    }
                    sendUploadMsg(data);
                }catch (Exception e){
                    // Any failure while preparing restores the button and clears the flag, without
                    // a tip.
                    AppprogramUploadImageStepHandle.this. isOpenLoadding(false);
                    AppprogramUploadImageStepHandle.this.isUpdate=false;
                }
            }
        }).start();
    }

    protected boolean isFinishTaskStep(){
        AppprogramTaskInfo data=(AppprogramTaskInfo)this.taskFallPageOpenRecords.getTaskBase();
        AwardType awardType=data.getAwardTypeObjList().get(0);
        TaskPhaseConfig taskPhaseConfig=awardType.getTaskPhaseObj(this.taskFallPageOpenRecords.getAppprogramPhaseObjKey());
        ArrayList<StepBase> stepObjList= taskPhaseConfig.getStepObjList();
        // stepCode is parsed as a count n, and a phase with fewer than n steps skips the check:
        // two steps with stepCode 3 gives 2 < 3 and returns true.
        if (stepObjList.size()<Integer.parseInt(this.uploadImageShowData.getStepCode())){
            return true;
        }
        // Otherwise indices 0 to n-1 are scanned. A downloadApp step whose non-empty package is
        // not installed stops the upload, with a tip naming that step's own code. For example,
        // stepCode 3 with an uninstalled app at index 1 shows step 1's code.
        for (int i=0;i<Integer.parseInt(this.uploadImageShowData.getStepCode());i++){
            StepBase stepBase =  stepObjList.get(i);
            if (stepBase.getStepType().equals("downloadApp")){
                String packageName=    stepBase.getPackageName();
                if (SystemTool.isEmpty(packageName)==false){
                    if (SystemTool.isInstall(packageName) ==false){
                        TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                        tipsManage.setTipsInfo("请先完成第"+stepBase.getStepCode()+"步！");
                        tipsManage.setCountDown(3);
                        tipsManage.showToastTipsPage();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    protected void isOpenLoadding(final boolean isOpen){
        // UI changes are posted to the main looper so the worker thread can call this; the show
        // data is read when the post runs, and null skips the update.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AppprogramUploadImageStepHandle.this.uploadImageShowData==null){
                    return;
                }
                // The four controls are found by fixed names suffixed with the step's object key,
                // so each upload step toggles only its own views.
                UIPageBaseView pageManage= (UIPageBaseView)Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-步骤模板-上传图片类-图片层-上传层_"+ AppprogramUploadImageStepHandle.this.uploadImageShowData.getObjKey());

                UIBaseView loadding= Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-步骤模板-上传图片类-图片层-上传层-loading层_"+ AppprogramUploadImageStepHandle.this.uploadImageShowData.getObjKey());
                UIBaseView tips= Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-步骤模板-上传图片类-图片层-上传文本_"+ AppprogramUploadImageStepHandle.this.uploadImageShowData.getObjKey());
                UIBaseView uploadImage= Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-步骤模板-上传图片类-图片层-添加图片_"+ AppprogramUploadImageStepHandle.this.uploadImageShowData.getObjKey());
                if (isOpen==true){
                    loadding.setShowMode(UIBaseView.SH_SHOW);
                    tips.setShowMode(UIBaseView.SH_HIDE);
                    uploadImage.setShowMode(UIBaseView.SH_HIDE);
                    // Opening clears the layer background; closing does not restore it.
                    pageManage.getView().setBackground(null);
                }else {
                    loadding.setShowMode(UIBaseView.SH_HIDE);
                    tips.setShowMode(UIBaseView.SH_SHOW);
                    uploadImage.setShowMode(UIBaseView.SH_SHOW);
                }
            }
        });
    }
}
