/*
 * Runs the app's startup sequence and handles the UI messages it raises. start() loads the
 * start-up UI config and then either opens the privacy dialog or goes straight to fetching the
 * device OAID through UMConfigure. Once the OAID arrives, afterAgreePrivacyAgreement initialises
 * analytics and WeChat, shows the launch page and starts a background chain: beganRun, then
 * versionMatch, then loadJar, which ends in LoadJar.load on the UI thread. Each failure opens a
 * confirm tip. receiveMsg routes that tip's POPWIND_SURE reply back to the step that failed, so
 * retries re-enter the same chain.
 */
package com.frame.appTest.business.business.StartMode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.frame.appTest.LoadJar;
import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.business.RequestServerVersion;
import com.frame.appTest.business.business.RequestServerVersionMatch;
import com.frame.appTest.business.business.Update.JarUpdate;
import com.frame.appTest.business.tool.PageTool;
import com.frame.appTest.business.tool.StateManage.StateMachine;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.AppBaseConfig;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.PermissionTool;
import com.frame.appTest.frame.iteration.tools.SdkConfig;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.frame.iteration.tools.weixin.WeiXinApi;
import com.frame.appTest.mode.softInfo.AppModifyFile;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.BussinessBase;
import com.frame.appTest.ui.iteration.bussiness.UIConfigManager;
import com.frame.appTest.ui.iteration.bussiness.UIManager;
import com.frame.appTest.ui.iteration.control.PopWarnView;
import com.frame.appTest.ui.iteration.control.UITextView;
import com.frame.appTest.ui.iteration.control.UIWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * 开启模块
 */
public class StartMode extends BussinessBase{
    /**
     * Counts calls to beganRun, which goes up on every first attempt and every retry of the
     * server-version download.
     */
    protected int loadCount = 0;
    /**
     * Counts startGetOaid calls across retries; the OAID failure handler compares it with 3 to
     * choose between a retry tip and an exit tip.
     */
    int getOaidCount = 0;
    public StartMode()
    {
    }


    protected boolean initMode(){
        return true;
    }

    /**
     * Offers the message to each handler in a fixed order and returns true as soon as one claims
     * it, so at most one handler acts per message. Handlers call equals on sender and msg, so both
     * must be non-null.
     */
    public boolean receiveMsg(String sender,String msg,Object data){
        // The POPWIND_SURE handlers cast data to PopWarnView only after the msg check passes, so
        // other message kinds can carry any data.
        boolean ret = AgreePrivacy(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        ret = UnAgreePrivacy(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        ret = userAgreementPageBackClickMsg(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        ret = privacyAgreementPageBackClickMsg(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        ret = openPrivacyPageMsgHandle(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        ret = openUserPrivacyPageMsgHandle(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        ret = privacyBackPageMsgHandle(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        ret = reGetOaidMsgHandle(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        ret = reGetOaidExtMsgHandle(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        ret = reRequestServerVersionMsgHandle(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        ret = reRequestVersionMsgHandle(sender,  msg,data);
        if(ret == true)
        {
            return ret;
        }
        return false;
    }
    /**
     * function: 开始
     * @return boolean
     */
    public boolean start(){
        // The start-up UI config is loaded before either branch, because both the privacy dialog
        // page and the launch page opened later are defined by it.
        loadMainUI();
        // A user who has already agreed skips the dialog and goes straight to the OAID fetch,
        // which is the same path AgreePrivacy takes after a fresh agreement.
        if(checkAgreePrivacy() == false) {
            openAgreement();
        } else {
            startGetOaid();
        }
        // The result is constant false regardless of which branch ran.
        return false;
    }
    /**
     * 通信-用户授权页-返回键
     * @param objMsg 消息对象
     * @param msg 消息内容
     * @param userData 用户数据
     * @return 是否处理了
     */
    protected boolean userAgreementPageBackClickMsg(String objMsg,String msg,Object userData){
        boolean bOK = false;
        // Handles MSG_CLICK from the user-agreement page's back button by returning to the
        // previous page, which is normally the privacy dialog.
        if (objMsg.equals("用户授权协议页-返回按钮")  && msg.equals("MSG_CLICK")) {
            UIManager pUIManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
            pUIManager.backPage();
            bOK = true;
        }
        return bOK;
    }
    /**
     * 通信-隐私授权页-返回键
     * @param objMsg 消息对象
     * @param msg 消息内容
     * @param userData 用户数据
     * @return 是否处理了
     */
    protected boolean privacyAgreementPageBackClickMsg(String objMsg,String msg,Object userData){
        boolean bOK = false;
        if (objMsg.equals("隐私授权协议页-返回按钮")  && msg.equals("MSG_CLICK")) {
            UIManager pUIManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
            pUIManager.backPage();
            bOK = true;
        }
        return bOK;
    }

    /**
     * 同意隐私
     */
    protected boolean AgreePrivacy(String objMsg,String msg,Object userData){
        // On the dialog's confirm click, agreement is stored before the OAID fetch, so the next
        // start() skips the dialog.
        if (msg.equals("MSG_CLICK") == true && objMsg.equals("隐私协议弹窗-确定按钮-NEW") == true) {
            AppModifyFile appModifyFile = (AppModifyFile)Factoray.getInstance().getModel("AppModifyFile.txt");
            appModifyFile.modifyPrivacyIsAgree();
            startGetOaid();
            return true;
        }
        return false;
    }

    /**
     * 动态申请权限
     */
    protected void requestPermission()
    {
        // Asks the ad SDK for its permissions first, then requests the four listed Android
        // permissions through PermissionTool.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(EnvironmentTool.getInstance().getActivity());
        new PermissionTool().requestPermission(new  String[]{"android.permission.INTERNET","android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE","android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * 不同意隐私
     */
    protected boolean UnAgreePrivacy(String objMsg,String msg,Object userData){
        // Declining the privacy dialog exits the app, so no later step runs without agreement.
        if (msg.equals("MSG_CLICK") == true && objMsg.equals("隐私协议弹窗-取消按钮-NEW") == true) {
            SystemTool.exit();
            return true;
        }
        return false;
    }


    /**
     * 打开协议
     */
    protected boolean openAgreement()
    {
        UIManager pUIManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        pUIManager.openPage("隐私协议弹窗页-NEW");
        // The spans are applied after openPage, because the text control they modify is looked up
        // from the page that was just opened.
        setTextSpan();
        return true;
    }


    /**
     * 将指定字符串设置成可点击样式
     */
    protected void setTextSpan(){
        UITextView textView =  (UITextView)Factoray.getInstance().getUiObject().getControl("隐私协议弹窗-文本内容-NEW",UIKeyDefine.TextView);
        // The raw text goes through textConversion first, so literal "/n" markers become real line
        // breaks before span offsets are computed.
        String srcText = textConversion(textView.getText()) ;

        // The builder holds exactly srcText, so offsets found in srcText by setTextClickColor are
        // valid positions in the builder.
        SpannableStringBuilder spannable=new SpannableStringBuilder();
        spannable.append(srcText);
        // Each bracketed title is built from the app name, so it gets a link only if the dialog
        // text contains that exact string; a click opens the named page.
        setTextClickColor(spannable,srcText,"《"+SystemTool.getAppName()+"隐私协议》","隐私授权h5页");
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        setTextClickColor(spannable,srcText,"《"+SystemTool.getAppName()+"用户协议》","用户授权协议页");
        ((TextView)textView.getView()).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView)textView.getView()).setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * 消息-打开隐私协议页
     * @param objMsg 消息对象
     * @param msg 消息内容
     * @param userData 用户数据
     * @return 是否处理了
     */
    protected boolean openPrivacyPageMsgHandle(String objMsg,String msg,Object userData){
        boolean bOK = false;
        // Reacts to PAGE_OPEN of the privacy h5 page by filling its web control with the privacy
        // URL.
        if(objMsg.equals("隐私授权h5页") == true && msg.equals("PAGE_OPEN") == true ){
            UIWebView webView = (UIWebView)Factoray.getInstance().getUiObject().getControl("隐私授权h5页-三方内容页",UIKeyDefine.WebView);
            AppBaseConfig tool = (AppBaseConfig) Factoray.getInstance().getTool("APP_BASE_CONFIG");
            // Store packages and other packages read different URL getters from AppBaseConfig.
            if(tool.isStorePackage()){
                webView.setUrl(tool.getPrivacyAgreementStore()) ;
            }else{
                webView.setUrl(tool.getPrivacyAgreement());
            }

            bOK  = true;
        }
        return bOK;
    }

    /**
     * 消息-打开用户协议页
     * @param objMsg 消息对象
     * @param msg 消息内容
     * @param userData 用户数据
     * @return 是否处理了
     */
    protected boolean openUserPrivacyPageMsgHandle(String objMsg,String msg,Object userData){
        boolean bOK = false;
        // Same as openPrivacyPageMsgHandle, but for the user-agreement page and its URLs.
        if(objMsg.equals("用户授权协议页") == true && msg.equals("PAGE_OPEN") == true ){
            UIWebView webView = (UIWebView)Factoray.getInstance().getUiObject().getControl("用户授权协议页-三方内容页",UIKeyDefine.WebView);
            AppBaseConfig tool = (AppBaseConfig) Factoray.getInstance().getTool("APP_BASE_CONFIG");
            if(tool.isStorePackage()){
                webView.setUrl(tool.getUserAgreementStore()) ;
            }else{
                webView.setUrl(tool.getUserAgreement());
            }

            bOK  = true;
        }
        return bOK;
    }


    /**
     * 消息-隐私授权协议页-返回消息
     * @param objMsg 消息对象
     * @param msg 消息内容
     * @param userData 用户数据
     * @return 是否处理了
     */
    protected boolean privacyBackPageMsgHandle(String objMsg,String msg,Object userData){
        boolean bOK = false;
        // The back button on the privacy h5 page also just pops one page.
        if(objMsg.equals("隐私授权h5页-返回按钮") == true && msg.equals("MSG_CLICK") == true ){
            UIManager pUIManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
            pUIManager.backPage();
            bOK  = true;
        }
        return bOK;
    }

    /**
     * 设置颜色
     * @param builder 文本内容
     * @param str 全部内容
     * @param cleckStr 点击内容
     * @param pageCode 打开的页面
     */
    protected void setTextClickColor(SpannableStringBuilder builder,String str,String cleckStr,final String pageCode){
        final UIManager pUIManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        // Returns without adding spans when the text is missing, so a dialog text without the
        // title simply has no link.
        int firstStart = str.indexOf(cleckStr);
        if(firstStart < 0){
            return;
        }
        // The span covers [firstStart, firstStart + length). For example, a 6-character title at
        // index 10 spans 10 to 16, and a click opens pageCode.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                pUIManager.openPage(pageCode);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //覆盖以实现自定义样式
                ds.setColor(Color.parseColor("#1E90FF"));
                ds.setUnderlineText(true);

            }
        },firstStart,firstStart+cleckStr.length(),0);




        // A second span is placed on the last occurrence. When the title appears only once,
        // lastStart equals firstStart and both spans cover the same range.
        int lastStart = str.lastIndexOf(cleckStr);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                pUIManager.openPage(pageCode);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //覆盖以实现自定义样式
                ds.setColor(Color.parseColor("#1E90FF"));
                ds.setUnderlineText(true);

            }
        },lastStart,lastStart+cleckStr.length(),0);

    }
    /**
     * 文本转换
     */
    protected String textConversion(String text){
        // split takes "/n" as a regex that matches only the two characters slash and n, and it
        // drops trailing empty pieces.
        String[] tempText =  text.split("/n");
        // Only text with at least two pieces is rebuilt. For example, "a/n" splits to ["a"] and is
        // returned unchanged, including its marker.
        if(tempText.length > 1){
            String newText="";
            // Every piece, including the last, gets a trailing newline: "a/nb" becomes "a\nb\n".
            for(int i = 0; i < tempText.length; i++){
                newText += tempText[i]+"\n";
            }
            return newText;
        }else{
            return text;
        }
    }



    /**
     * 通信-重新获取设备识别码消息处理
     * @param objMsg 消息对象
     * @param msg 消息内容
     * @param userData 用户数据
     * @return 是否处理了
     */
    protected boolean reGetOaidMsgHandle(String objMsg,String msg,Object userData){
        boolean bOK = false;
        // Matches the confirm of the retry tip. Its userData string is the title passed to
        // openSureTips in startGetOaid, followed by the _SurePoPMsg suffix.
        if (msg.equals("POPWIND_SURE") && "获取设备识别码失败_SurePoPMsg".equals(((PopWarnView)userData).getUserData())) {
            startGetOaid();
            bOK = true;
        }
        return bOK;
    }
    /**
     * 通信-重新获取设备识别码多次失败消息处理
     * @param objMsg 消息对象
     * @param msg 消息内容
     * @param userData 用户数据
     * @return 是否处理了
     */
    protected boolean reGetOaidExtMsgHandle(String objMsg,String msg,Object userData){
        boolean bOK = false;
        // Confirming the too-many-failures tip exits the app instead of retrying.
        if (msg.equals("POPWIND_SURE") && "获取设备识别码失败多次退出_SurePoPMsg".equals(((PopWarnView)userData).getUserData())) {
            SystemTool.exit();
            bOK = true;
        }
        return bOK;
    }


    /**
     * Starts one asynchronous OAID request. The callback either moves on to the post-agreement
     * setup or opens a tip whose confirm calls this method again.
     */
    protected void startGetOaid()
    {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        // The counter is raised before the request, so the first attempt's callback sees 1.
        getOaidCount++;
        UMConfigure.getOaid(EnvironmentTool.getInstance().getApplicationContext(), new OnGetOaidListener(){
            @Override
            public void onGetOaid(final String oaid) {
                try{
                    // Any exception from storing the OAID or posting to the UI thread lands in the
                    // catch block and opens a tip instead of continuing.
                    SystemTool.setOaid(oaid);
                    Activity activity = EnvironmentTool.getInstance().getActivity();
                    // The callback may arrive off the main thread, so the setup that opens pages
                    // is posted to the UI thread.
                    activity.runOnUiThread(new Runnable(){
                        @Override
                        public void run(){
                            afterAgreePrivacyAgreement();
                        }
                    });
                }catch (Exception e){
                    PageTool pPageTool = (PageTool) Factoray.getInstance().getTool(BussinessObjKey.PageTool);
                    // Attempts 1 to 3 show the retry tip. A failure on the fourth or a later
                    // attempt shows the exit tip, whose confirm ends the app through
                    // reGetOaidExtMsgHandle.
                    if(getOaidCount > 3){
                        pPageTool.openSureTips("获取设备识别码失败多次退出","您的设备无法正常获取设备信息，将退出app");
                    }else{
                        pPageTool.openSureTips("获取设备识别码失败","获取设备信息失败，请重试");
                    }
                }
            }
        });
    }

    /**
     * 同意隐私协议后操作
     */
    public boolean afterAgreePrivacyAgreement(){

        // The channel stored in AppModifyFile is prefixed with "A" to form the analytics channel
        // name.
        AppModifyFile appModifyFile = (AppModifyFile)Factoray.getInstance().getModel("AppModifyFile.txt");

        SdkConfig sdkConfig = (SdkConfig)Factoray.getInstance().getTool("SDK_CONFIG");

        // UMConfigure.init runs only after privacy agreement and a successful OAID fetch, because
        // this method is reached only from the OAID callback.
        UMConfigure.init(EnvironmentTool.getInstance().getApplicationContext(),sdkConfig.getUmengAppKey(),"A"+appModifyFile.getChannel(),UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.setLogEnabled(false);

        //关于页面收集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        //注册到微信
        WeiXinApi weiXinApi = (WeiXinApi)Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
        weiXinApi.register();
        // The launch page is shown before the update chain starts, because beganUpdate returns at
        // once while the downloads run on their own thread.
        openAd();
        beganUpdate();
        return true;
    }


    /**
     * 打开广告页面
     */
    protected boolean openAd(){
        UIManager pUIManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        // closeAll removes the privacy dialog and any agreement pages still on the stack before
        // the launch page opens.
        pUIManager.closeAll();
        pUIManager.openPage("启动页-顶层");
        return true;
    }


    /**
     * 开始更新
     */
    protected boolean beganUpdate(){
        // Runs the network steps on a new thread. A retry from the tip starts another thread
        // rather than reusing one.
        new Thread(new Runnable(){
            @Override
            public void run(){
                beganRun();
            }
        }).start();
        return true;
    }

    /**
     * 消息-重新请求配置信息消息
     * @param objMsg 消息对象
     * @param msg 消息内容
     * @param userData 用户数据
     * @return 是否处理了
     */
    protected boolean reRequestServerVersionMsgHandle(String objMsg,String msg,Object userData){
        boolean bOK = false;
        // Logs every message offered to this handler, including ones it does not claim.
        SystemTool.LogWarn("msg="+msg+", id="+objMsg);
        if (msg.equals("POPWIND_SURE") ) {
            PopWarnView pPopWarnView = (PopWarnView)userData;
            SystemTool.LogWarn("msg="+msg+", userData="+pPopWarnView.getUserData());
            // Only the confirm of the config-download failure tip reruns the whole chain from
            // beganRun.
            if("下载更新配置信息失败_SurePoPMsg".equals(pPopWarnView.getUserData())){
                beganUpdate();
                bOK = true;
            }
        }
        return bOK;
    }
    /**
     * 消息-重新请求版本信息
     * @param objMsg 消息对象
     * @param msg 消息内容
     * @param userData 用户数据
     * @return 是否处理了
     */
    protected boolean reRequestVersionMsgHandle(String objMsg,String msg,Object userData){
        boolean bOK = false;
        if (msg.equals("POPWIND_SURE") ) {
            PopWarnView pPopWarnView = (PopWarnView)userData;
            if("下载版本配置信息失败_SurePoPMsg".equals(pPopWarnView.getUserData())){
                // The version-failure retry restarts at versionMatch on a new thread, skipping the
                // server-version download that already succeeded.
                new Thread(new Runnable(){ public void run(){ versionMatch(); } }).start();
                bOK = true;
            }
        }
        return bOK;
    }

    /**
     * 流程-开始请求
     */
    protected void beganRun(){
        // The count goes up before the download, so the first call leaves loadCount at 1.
        loadCount ++ ;
        SystemTool.LogWarn("进入下载更新配置信息");
        //下载服务器版本信息
        RequestServerVersion pRequestServerVersion = (RequestServerVersion)Factoray.getInstance().getBussiness(BussinessObjKey.REQUEST_SERVER_VERSION_DOWN) ;
        // Only a successful server-version download moves on to version matching; a failure opens
        // a tip whose confirm calls beganUpdate again.
        if(pRequestServerVersion.startHandle() == true ){
            SystemTool.LogWarn("进入下载更新配置信息1");
            versionMatch();
        } else{
            SystemTool.LogWarn("进入下载更新配置信息2");
            PageTool pPageTool = (PageTool) Factoray.getInstance().getTool(BussinessObjKey.PageTool);
            pPageTool.openSureTips("下载更新配置信息失败","网络异常，请重试");
        }
    }

    /**
     * 版本匹配
     */
    protected void versionMatch(){
        RequestServerVersionMatch requestServerVersionMatch = (RequestServerVersionMatch)Factoray.getInstance().getBussiness(BussinessObjKey.REQUEST_SERVER_VERSION_MATCH_DOWN) ;
        // A failed match opens a tip whose confirm restarts at versionMatch through
        // reRequestVersionMsgHandle.
        if(requestServerVersionMatch.startHandle() == true ){
            loadJar();
        } else{
            PageTool pPageTool = (PageTool) Factoray.getInstance().getTool(BussinessObjKey.PageTool);
            pPageTool.openSureTips("下载版本配置信息失败","网络异常，请重试");
        }
    }

    /**
     * 加载jar
     */
    protected void loadJar(){
        //升级更新
        JarUpdate jarUpdate = (JarUpdate)Factoray.getInstance().getBussiness(BussinessObjKey.JAR_UPDATE ) ;
        //加载更新是否成功
        boolean isYes = jarUpdate.beganUpdate();
        // When JarUpdate.beganUpdate returns false, loading is posted to the UI thread with no
        // further check.
        if(isYes == false){
            //通知加载程序
            Activity activity = EnvironmentTool.getInstance().getActivity();
            activity.runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
                    loadJar.load();
                }
            });

        }else{
            // When it returns true, load runs only if the state machine is active; in any other
            // state loadJar ends without loading.
            StateMachineManage stateMachine = (StateMachineManage)Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
            //只有当状态在激活状态时才进行下一步
            if(stateMachine.getState() == StateMachine.State.active){
                //通知加载程序
                Activity activity = EnvironmentTool.getInstance().getActivity();
                activity.runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        LoadJar loadJar = (LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
                        loadJar.load();
                    }
                });
            }
        }

    }
    /**
     * 加载主UI
     */
    protected boolean loadMainUI()
    {

        UIConfigManager uiConfig = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIStartConfig);
        // The config path is the official directory plus "/startui".
        uiConfig.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/startui");
        return uiConfig.init();
    }

    /**
     * 检查是否已经进行了用户隐私授权
     */
    private Boolean checkAgreePrivacy() {

        AppModifyFile appModifyFile = (AppModifyFile)Factoray.getInstance().getModel("AppModifyFile.txt");
        String privacyIsAgree = appModifyFile.getPrivacyIsAgree();
        // Agreement counts only when the stored value is exactly "true"; any other value sends
        // start() to the dialog.
        if(privacyIsAgree.equals("true")){
            return true;
        }
        return false;
    }


}
