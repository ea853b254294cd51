/*
 * Renders a list of task steps and refreshes single items in it. creatList rebuilds the list
 * control with one item per StepDataBase from a template. setItem fills an item's number,
 * description and image, closes all five type sub-pages, and then reopens the one that matches
 * getStepType. Each control inside an item is addressed as the template code of a key plus "_"
 * plus the step's objKey, so objKey must be non-empty and unique per item for its controls to be
 * found. Each item's clickable controls get their own step as message parameter, and two fixed
 * controls get the whole step list.
 */
package com.seltarel.land.business.view.cpaFallPage;

import android.graphics.drawable.BitmapDrawable;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.CopyTextShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.DownloadAppShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.UploadImageShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.WriteTextShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.WriteTextValiataShowData;
import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIButtonView;
import com.seltarel.land.ui.iteration.control.UICircleProgressView;
import com.seltarel.land.ui.iteration.control.UIEditTextView;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

/**
 * 阶段详情页面相关页面管理器
 */
public class PhaseDetailInfoShowManage extends BusinessViewBase {
    /**
     * Each key below is turned into a template code by getModeCode, and "_" plus the step's objKey
     * is appended to reach that item's copy of the control; only listUiCodeKey goes through
     * getControlCode instead.
     */
    public String listUiCodeKey="listUiCodeKeyConst";//列表控件
    public String modeUiCodeKey="modeUiCodeKeyConst";//列表Item模板
    public String numberUiCodeKey="numberUiCodeKeyConst";//数字
    public String desUiCodeKey="desUiCodeKeyConst";//描述
    public String imageUiCodeKey="imageUiCodeKeyConst";//图片
    public String uploadImageUiCodeKey="uploadImageUiCodeKeyConst";//上传图片
    public String uploadPageTextUiCodeKey="uploadPageTextUiCodeKey";//上传页面文字提示
    public String addImageUiCodeKey="addImageUiCodeKeyConst";//添加图片
    /**
     * Unlike the key fields, this is a full control name and is used directly, with only the "_"
     * plus objKey suffix added.
     */
    public String loaadingPage="51星球SDK详情页-步骤模板-上传图片类-图片层-上传层-loading层";//加载中
    public String inputImageUiCodeKey="inputImageUiCodeKeyConst";
    public String inputDesUiCodeKey="inputDesUiCodeKeyConst";
    public String inputEditTextUiCodeKey="inputEditTextUiCodeKeyConst";//输入框
    public String copyTextUiCodeKey="copyTextUiCodeKeyConst";//展示的文本
    public String downDesUiCodeKey="downDesUiCodeKeyConst";//下载描述
    public String downloadPageUiCodeKey="downloadPageUiCodeKeyConst";//下载页面
    public String copyPageUiCodeKey="copyPageUiCodeKeyConst";//信息复制页面
    public String inputPageUiCodeKey="inputPageUiCodeKeyConst";//输入页面
    public String uploadPageUiCodeKey="uploadPageUiCodeKeyDonst";//上传图片页面
    public String nowDownloadButtonUiCodeKey="nowDownloadButtonUiCodeKeyConst";//立即下载按钮
    public String progressPageUiCodeKey="progressPageUiCodeKeyConst";//进度层
    public String openButtonUiCodeKey="openButtonUiCodeKeyConst";//打开按钮
    public String progressUiCodeKey="progressUiCodeKeyConst";//进度条
    public String progressTextUiCodeKey="progressTextUiCodeKeyConst";//进度条文字
    public String storeIconUiCodeKey="storeIconUiCodeKeyConst";//商店图标
    public String uploadImagePageUiCodeKey="uploadImagePageUiCodeKey";//上传图片页面
    public String copyButtonUiCodeKey="copyButtonUiCodeKeyConst";//复制按钮
    public String writeTextValiataImageUiCodeKey="writeTextValiataImageUiCodeKey";//输入验证码 图片
    public String writeTextValiataInputUiCodeKey="writeTextValiataInputUiCodeKey";//输入验证码 验证码
    public String writeTextValiataPageUiCodeKey="writeTextValiataPageUiCodeKey";//输入验证码页面

    //创建列表
    public void creatList(ArrayList<StepDataBase> stepDataBases){
        // Clearing first means items from an earlier call never stay alongside the new ones; the
        // list is shown even when no items follow.
        clearList();

        getListObj().setShowMode(UIBaseView.SH_SHOW);

        // This runs before the empty check, so the two fixed controls receive the argument even
        // when it is null or empty.
        setUploadTaskSteoInfoControlMsgObj(stepDataBases);

        if(stepDataBases==null||stepDataBases.isEmpty()){
            return;
        }

        for(int i=0;i<stepDataBases.size();i++){
            // Index i is passed as the child's position, and the child is keyed by its objKey.
            // setItem must run after addChild, because it finds the item's sub-controls by their
            // suffixed names.
            getListObj().addChild(getModeCode(modeUiCodeKey), stepDataBases.get(i).getObjKey(), UIKeyDefine.FragmentView,i);
            setItem(stepDataBases.get(i));
        }
    }


    //清空列表
    public void clearList(){
        getListObj().removeAll();
    }

    //更新列表
    public void update(){
        // Neither creatList nor updateStepView calls this themselves.
        getListObj().updataPage();
    }

    //隐藏列表
    public void hideList(){
        getListObj().setShowMode(UIBaseView.SH_CLOSE);
    }

    //局部更新Item
    public void updateStepView(StepDataBase stepDataBase){
        if(stepDataBase==null){
            return;
        }

        // Refills one existing item in place; the list is not rebuilt.
        setItem(stepDataBase);
    }

    //设置Item内容
    protected void setItem(StepDataBase stepDataBase) {
        String objKey=stepDataBase.getObjKey();

        // Every control name is built from objKey, so a step with an empty key is skipped before
        // anything is touched.
        if(SystemTool.isEmpty(objKey)){
            return;
        }

        // The message parameters are bound to the item's clickable controls before their content
        // and visibility are set.
        setControlMsg(stepDataBase);

        setNum(objKey,stepDataBase.getStepCode());
        setDes(objKey,stepDataBase.getStepDes());
        setImagePage(objKey,stepDataBase.getStepImageLocalUrl());

        // All five sub-pages are closed first, so the switch leaves exactly one open. A step type
        // that matches no case leaves them all closed, and the string switch needs getStepType to
        // be non-null.
        hideAll(objKey);

        // Each setter casts the step to the subclass for its type, such as UploadImageShowData for
        // "uploadImage", so the type string must agree with the object's class.
        switch (stepDataBase.getStepType()){
            case "downloadApp"://下载app
                setDownloadPage(objKey,stepDataBase);
                break;
            case "copyText"://复制文本
                setCopyTextPage(objKey,stepDataBase);
                break;
            case "writeText"://输入文本
                setInputTextPage(objKey,stepDataBase);
                break;
            case "uploadImage"://上传图片
                setUploadImagePage(objKey,stepDataBase);
                break;
            case "writeTextValiata"://验证码
                setInputTextValiataPage(objKey,stepDataBase);
        }
    }

    //获取列表对象
    protected UIPageBaseView getListObj(){
        return (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(listUiCodeKey));
    }

    //设置任务序号
    protected void setNum(String code,String text){
        // The child is looked up by the same template code, "_" and objKey that addChild used.
        UIPageBaseView.ChildView childView=getListObj().getChildrens().get(getModeCode(modeUiCodeKey)+"_"+code);

        UITextView textView=(UITextView)Factoray.getInstance().getUiObject().getControl(getModeCode(numberUiCodeKey)+"_"+code,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_SHOW);
        if(childView!=null){
            // When the item is found, its list position is shown instead of the step code: order 0
            // shows "1", and order 2 shows "3". The step code text is used only when no such child
            // exists.
            textView.setText(""+(childView.view.getOrder()+1));
        }else{
            textView.setText(text);
        }
    }

    //设置任务描述
    protected void setDes(String code,String text){
        UITextView textView=(UITextView)Factoray.getInstance().getUiObject().getControl(getModeCode(desUiCodeKey)+"_"+code,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(text);
    }

    //设置上传图片类型 设置页面
    protected void setUploadImagePage(String code,StepDataBase stepDataBase){
        //显示页面
        UIBaseView controlBase=Factoray.getInstance().getUiObject().getControl(getModeCode(uploadPageUiCodeKey)+"_"+code);
        controlBase.setShowMode(UIBaseView.SH_SHOW);

        UploadImageShowData uploadImageShowData=(UploadImageShowData)stepDataBase;

        //设置背景图片
        UIImageView imageView=(UIImageView)Factoray.getInstance().getUiObject().getControl(getModeCode(uploadImageUiCodeKey)+"_"+code);
        imageView.setShowMode(UIBaseView.SH_SHOW);
        imageView.setScaleType(4);
        imageView.setImagePath(uploadImageShowData.getUpdateImageLocalUrl());

        //设置隐藏控件
        UIBaseView stringControl=Factoray.getInstance().getUiObject().getControl(getModeCode(uploadPageTextUiCodeKey)+"_"+code);
        // The prompt text and the add-image icon are closed here and reopened only in the else
        // branch below, so the two cases never show both states at once.
        stringControl.setShowMode(UIBaseView.SH_CLOSE);
        UIBaseView aimgeControl=Factoray.getInstance().getUiObject().getControl(getModeCode(addImageUiCodeKey)+"_"+code);
        aimgeControl.setShowMode(UIBaseView.SH_CLOSE);
        //隐藏进度
        Factoray.getInstance().getUiObject().getControl(loaadingPage+"_"+code).setShowMode(UIBaseView.SH_HIDE);

        //设置完成图片
        if(!SystemTool.isEmpty(uploadImageShowData.getUserUpdateImageOnlineUrl())&&!SystemTool.isEmpty(uploadImageShowData.getUserUpdateImageLocalUrl())&& BzSystemTool.checkFileIsExists(uploadImageShowData.getUserUpdateImageLocalUrl())){
            // The uploaded image is shown only when the online URL and the local URL are both
            // non-empty and checkFileIsExists reports the local file. Otherwise the prompt and add
            // icon are shown.
            UIPageBaseView pageBaseView=(UIPageBaseView) Factoray.getInstance().getUiObject().getControl(getModeCode(uploadImagePageUiCodeKey)+"_"+code);
            pageBaseView.setShowMode(UIBaseView.SH_SHOW);

            // The local path is treated as relative to getOfficialDir; a local path "a/b.png"
            // loads the official dir plus "/a/b.png". Drawable.createFromPath returns null if the
            // file cannot be decoded, which leaves the page with no background.
            pageBaseView.getView().setBackground(BitmapDrawable.createFromPath(EnvironmentTool.getInstance().getOfficialDir() + "/" + uploadImageShowData.getUserUpdateImageLocalUrl()));
        }else{
            stringControl.setShowMode(UIBaseView.SH_SHOW);

            aimgeControl.setShowMode(UIBaseView.SH_SHOW);
        }
    }

    //设置输入框类型 设置页面
    protected void setInputTextPage(String code,StepDataBase stepDataBase){
        //显示页面
        UIBaseView controlBase=Factoray.getInstance().getUiObject().getControl(getModeCode(inputPageUiCodeKey)+"_"+code);
        controlBase.setShowMode(UIBaseView.SH_SHOW);

        WriteTextShowData writeTextShowData=(WriteTextShowData)stepDataBase;

        //设置文本框
        UIEditTextView editTextView=(UIEditTextView) Factoray.getInstance().getUiObject().getControl(getModeCode(inputEditTextUiCodeKey)+"_"+code);
        // The field is refilled from the saved user text, so redrawing the item keeps what was
        // entered.
        editTextView.setText(writeTextShowData.getUserText());
    }

    //设置验证码输入类型 设置页面
    protected void setInputTextValiataPage(String code,StepDataBase stepDataBase){
        //显示页面
        UIBaseView controlBase=Factoray.getInstance().getUiObject().getControl(getModeCode(writeTextValiataPageUiCodeKey)+"_"+code);
        controlBase.setShowMode(UIBaseView.SH_SHOW);

        WriteTextValiataShowData writeTextShowData=(WriteTextValiataShowData)stepDataBase;

        //显示图片
        UIImageView imageView=(UIImageView)Factoray.getInstance().getUiObject().getControl(getModeCode(writeTextValiataImageUiCodeKey)+"_"+code);
        imageView.setScaleType(4);
        // Whether the tips image appears depends on the online URL, but the image is loaded from
        // the local URL.
        if(SystemTool.isEmpty(writeTextShowData.getStepTipsImageOnlineUrl())){
            imageView.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            imageView.setImagePath(writeTextShowData.getStepTipsImageLocalUrl());

            imageView.setShowMode(UIBaseView.SH_SHOW);
        }
    }

    //设置复制文本类型 设置页面
    protected void setCopyTextPage(String code,StepDataBase stepDataBase){
        //显示页面
        UIBaseView controlBase=Factoray.getInstance().getUiObject().getControl(getModeCode(copyPageUiCodeKey)+"_"+code);
        controlBase.setShowMode(UIBaseView.SH_SHOW);

        CopyTextShowData copyTextShowData=(CopyTextShowData)stepDataBase;

        //设置文本框
        UITextView editTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(copyTextUiCodeKey)+"_"+code);
        // Shows the text that the copy button on this item works with.
        editTextView.setText(copyTextShowData.getCopyText());
    }

    //设置下载App类型 设置页面
    protected void setDownloadPage(String code,StepDataBase stepDataBase){
        //显示页面
        UIBaseView controlBase=Factoray.getInstance().getUiObject().getControl(getModeCode(downloadPageUiCodeKey)+"_"+code);
        controlBase.setShowMode(UIBaseView.SH_SHOW);

        UIImageView storeIcon=(UIImageView)Factoray.getInstance().getUiObject().getControl(getModeCode(storeIconUiCodeKey)+"_"+code);

        // The three download-state controls are closed first, so the branches below open at most
        // one of them.
        setHideAllDownloadState(code);

        DownloadAppShowData downloadAppShowData=(DownloadAppShowData)stepDataBase;
        // The store icon is shown only when a local icon path is present; otherwise it is closed.
        if(!SystemTool.isEmpty(downloadAppShowData.getAppIconLocalUrl())){
            storeIcon.setShowMode(UIBaseView.SH_SHOW);

            storeIcon.setImagePath(downloadAppShowData.getAppIconLocalUrl());
        }else{
            storeIcon.setShowMode(UIBaseView.SH_CLOSE);
        }

        //设置下载描述
        ((UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(downDesUiCodeKey)+"_"+code)).setText(downloadAppShowData.getDownloadDes());

        // Download state picks the control to show. -1 opens the now-download button, and -2 opens
        // the open button labelled "打开". A value of 0 or more opens the progress layer; for
        // example, 45 sets the circle to 45 and the text to "45%". -3 labels the open button "安装",
        // and -4 labels it "立即下载". Any other negative value leaves all three closed.
        if(downloadAppShowData.getDownloadState()==-1){
            Factoray.getInstance().getUiObject().getControl(getModeCode(nowDownloadButtonUiCodeKey)+"_"+code).setShowMode(UIBaseView.SH_SHOW);
        }else if(downloadAppShowData.getDownloadState()==-2){
            // The same open-button control serves states -2, -3 and -4, and only its label
            // changes.
            UITextView textView=(UITextView)Factoray.getInstance().getUiObject().getControl(getModeCode(openButtonUiCodeKey)+"_"+code);
            textView.setText("打开");
            textView.setShowMode(UIBaseView.SH_SHOW);

        }else if(downloadAppShowData.getDownloadState()>=0){//进度展示
            Factoray.getInstance().getUiObject().getControl(getModeCode(progressPageUiCodeKey)+"_"+code).setShowMode(UIBaseView.SH_SHOW);

            UICircleProgressView circleProgressView=(UICircleProgressView)Factoray.getInstance().getUiObject().getControl(getModeCode(progressUiCodeKey)+"_"+code,UIKeyDefine.CircleProgressView);

            // The state value goes to the progress view as is; no upper bound is applied here.
            circleProgressView.setProgess(downloadAppShowData.getDownloadState());

            UITextView progressTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(getModeCode(progressTextUiCodeKey)+"_"+code);
            progressTextView.setText(downloadAppShowData.getDownloadState()+"%");
        }else if(downloadAppShowData.getDownloadState()==-3){//下载完成 展示 安装
            UIButtonView buttonView=(UIButtonView)Factoray.getInstance().getUiObject().getControl(getModeCode(openButtonUiCodeKey)+"_"+code);
            buttonView.setText("安装");
            buttonView.setShowMode(UIBaseView.SH_SHOW);
        }else if(downloadAppShowData.getDownloadState()==-4){//下载前 展示 立即下载
            UIButtonView buttonView=(UIButtonView)Factoray.getInstance().getUiObject().getControl(getModeCode(openButtonUiCodeKey)+"_"+code);
            buttonView.setText("立即下载");
            buttonView.setShowMode(UIBaseView.SH_SHOW);
        }
    }

    //隐藏所有的下载应用状态组件
    protected void setHideAllDownloadState(String code){
        // Closes all three download-state controls so that a state shown earlier does not remain
        // when the item is refilled.
        Factoray.getInstance().getUiObject().getControl(getModeCode(nowDownloadButtonUiCodeKey)+"_"+code).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(getModeCode(progressPageUiCodeKey)+"_"+code).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(getModeCode(openButtonUiCodeKey)+"_"+code).setShowMode(UIBaseView.SH_CLOSE);
    }

    //设置图片
    protected void setImagePage(String code,String url){
        UIImageView imageView=(UIImageView)Factoray.getInstance().getUiObject().getControl(getModeCode(imageUiCodeKey)+"_"+code);
        // An empty URL closes the image, so a step without an image leaves no stale picture from
        // an earlier fill.
        if(SystemTool.isEmpty(url)){
            imageView.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            imageView.setShowMode(UIBaseView.SH_SHOW);
            imageView.setImagePath(url);
        }
    }

    //隐藏所有详情模块
    protected void hideAll(String code){
        // Closes all five type-specific sub-pages of one item; setItem then reopens the one that
        // matches the step type.
        Factoray.getInstance().getUiObject().getControl(getModeCode(downloadPageUiCodeKey)+"_"+code).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(getModeCode(copyPageUiCodeKey)+"_"+code).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(getModeCode(inputPageUiCodeKey)+"_"+code).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(getModeCode(uploadPageUiCodeKey)+"_"+code).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(getModeCode(writeTextValiataPageUiCodeKey)+"_"+code).setShowMode(UIBaseView.SH_CLOSE);
    }

    //设置控件消息参数
    protected void setControlMsg(StepDataBase stepDataBase){
        // One parameter object, holding this step, is shared by the item's seven clickable
        // controls, so any of them delivers the same step when it fires.
        ControlMsgParam controlMsgParam=new ControlMsgParam();

        controlMsgParam.setParam(stepDataBase);

        getModeUiView(uploadImagePageUiCodeKey,stepDataBase.getObjKey()).setControlMsgObj(controlMsgParam);
        getModeUiView(openButtonUiCodeKey,stepDataBase.getObjKey()).setControlMsgObj(controlMsgParam);
        getModeUiView(nowDownloadButtonUiCodeKey,stepDataBase.getObjKey()).setControlMsgObj(controlMsgParam);
        getModeUiView(copyButtonUiCodeKey,stepDataBase.getObjKey()).setControlMsgObj(controlMsgParam);
        getModeUiView(imageUiCodeKey,stepDataBase.getObjKey()).setControlMsgObj(controlMsgParam);
        getModeUiView(uploadImageUiCodeKey,stepDataBase.getObjKey()).setControlMsgObj(controlMsgParam);
        getModeUiView(writeTextValiataImageUiCodeKey,stepDataBase.getObjKey()).setControlMsgObj(controlMsgParam);
    }

    //获取模板ui
    protected UIBaseView getModeUiView(String key,String objkey){
        // Resolves a key to this item's copy of a template control, in the same template code plus
        // "_" plus objKey form used throughout.
        return Factoray.getInstance().getUiObject().getControl(getModeCode(key)+"_"+objkey);
    }

    //设置刷新组件的 任务步骤信息
    protected void setUploadTaskSteoInfoControlMsgObj(ArrayList<StepDataBase> stepDataBases){
        // The whole step list, not a single step, is the parameter for the two fixed controls
        // named by literal strings below.
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        controlMsgParam.setParam(stepDataBases);

        Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-倒计时控件层").setControlMsgObj(controlMsgParam);
        Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-重新提交按钮").setControlMsgObj(controlMsgParam);
    }
}
