/*
 * Base ad tool that reads one ad entry's settings from JSON, keeps its sizes and bidding data, and
 * supplies default load, preload and show checks. The isInitSuc flag gates loadAd, preloadAd,
 * showAd and showAdView; when it is false, the load and show paths report AD_LOAD_FAIL through the
 * message manager. The class also wraps the hosting UI control and Android container for sizing,
 * showing, hiding and clearing. It builds the upload message that describes the ad's code, bidding
 * and income. Two tools count as the same when their business name and codeId match.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.frame.abs.ui.iteration.control.util.UITimer;

import java.util.HashMap;

import org.json.JSONObject;

public class AdBaseTool {

    //服务端代码
    protected String szKey;
    //用户ID
    protected String userId="";
    //消息管理器
    protected MessageManager m_pMsgManager=null;
    //控件消息参数
    protected ControlMsgParam m_pParam=null;
    //广告类型
    protected String adType;
    //商务名称
    protected String bussinessName;
    //广告位名称
    protected String adPositinName;
    //广告ID
    protected String adId;
    //广告比例
    protected String adPercent;
    //自定义高
    protected int viewSizeH;
    //自定义宽
    protected int viewSizeW;
    //启动超时
    protected int timeOut;
    //启动模式
    protected String orientation;

    //应用ID
    protected String appId;
    //应用名称
    protected String appName;
    //代码ID
    protected String codeId;
    //广告绑定页面英文名称
    protected String adBindPageCodeName;
    //容器
    protected ViewGroup parentView;
    protected CodeFactory codeFactory;
    protected  CodeFactory mediaFactory;

    protected String ecpm="";
    //网页地址
    protected String url="";

    //图片资源
    protected String imageResId="";

    //广告初始化成功
    protected boolean isInitSuc;

    //是否初始化完成
    protected boolean isInit=false;

    //父控件
    protected UIBaseView parentControl;


    //代码概率
    protected int adShowProbability=100;


    //备选顺序
    protected int alternativeSort=0;


    //超时检查
    protected TimeOutVerifyTool timeOutVerifyTool=null;

    //标记正在显示
    protected boolean m_bIsShowing=false;

    /**
     * Reset to 0 by showAd and releaseAd; when it is above 0, sendAdUpdate reports it as income.
     */
    protected double  winMoney=0;

    //入池ecpm
    protected String adDesirecpm="";

    //获得广告的厂商
    protected String gainAdVendor="";

    //广告展示方式 0正常 1顶满
    protected int adShowMode=1;

    protected float scaleScreen=1;

    /**
     * Cached width for getAdConfigWidth; 0 means not yet measured.
     */
    protected  int width=0;

    protected  int height=0;

    /**
     * Defaults to true; initAd turns it off only when isBidding is present and not "1".
     */
    protected  boolean isBidding=true;

    /**
     * -1 stands for an absent or unparsable adShowCount.
     */
    protected  int adShowCount=-1;

    public boolean isScreenShow() {
        return false;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * Both CodeFactory references are looked up in Factoray once, when the tool is built.
     */
    public AdBaseTool(){
        this.codeFactory=(CodeFactory) Factoray.getInstance().getModel("code_CodeFactory");
 mediaFactory=(CodeFactory) Factoray.getInstance().getModel("media_CodeFactory");
    }
    public void mediationPreloadAds(){}

    /**
     * Copies the entry's fields into this tool. Empty numeric fields fall back to defaults:
     * timeOut 1000, viewSizeH 300, viewSizeW 1080 and adShowCount -1. When adShowProbability,
     * isBidding, alternativeSort or adShowMode is empty, that field keeps its current value. This
     * base version returns false.
     */
    public boolean initAd(JSONObject ad) {

        JsonTool jsonTool=new JsonTool();
        bussinessName = jsonTool.getString(ad, "bussinessName");
        adType = jsonTool.getString(ad, "adType");
        adId = jsonTool.getString(ad, "adID");
        adPositinName = jsonTool.getString(ad, "adPositinName");
        adPercent= jsonTool.getString(ad, "adProbability");
        adDesirecpm=jsonTool.getString(ad, "adDesirecpm");
        String adShowCountString= jsonTool.getString(ad, "adShowCount");
        if(SystemTool.isEmpty(adShowCountString))
        {
            adShowCount=-1;
        }
        else
        {
            try {
                // Non-numeric text is caught and treated like an absent value.
                adShowCount=Integer.parseInt(adShowCountString);
            }catch (Exception ex)
            {
                adShowCount=-1;
            }
        }


        String adShowProbabilityString= jsonTool.getString(ad, "adShowProbability");
        if(!SystemTool.isEmpty(adShowProbabilityString))
        {
            // Unlike adShowCount, a non-numeric value here is not caught, and the
            // NumberFormatException propagates out of initAd.
            adShowProbability=Integer.parseInt(adShowProbabilityString);
        }

        url= jsonTool.getString(ad, "webUrl");
        String szTimeOut=jsonTool.getString(ad, "timeOut");
        if(szTimeOut!=null&&!szTimeOut.isEmpty()) {
            // The same holds for timeOut, viewSizeH and viewSizeW: only an empty value falls back
            // to a default, and a non-numeric one throws.
            timeOut=Integer.parseInt(szTimeOut);
        }
        else
            {
                timeOut=1000;
            }
        String szviewSizeH=jsonTool.getString(ad, "viewSizeH");
        if(szviewSizeH!=null&&!szviewSizeH.isEmpty()) {
            viewSizeH=Integer.parseInt(szviewSizeH);
        }
        else
        {
            viewSizeH=300;
        }
        String szviewSizeW=jsonTool.getString(ad, "viewSizeW");
        if(szviewSizeW!=null&&!szviewSizeW.isEmpty()) {
            viewSizeW=Integer.parseInt(szviewSizeW);
        }
        else
        {
            viewSizeW=1080;
        }
        //按屏幕宽度相对1080缩放
        float s= EnvironmentTool.getInstance().getScreenWidth()/1080f;
        viewSizeW=(int)( viewSizeW*s);
        viewSizeH=(int) (viewSizeH*s);


        orientation = jsonTool.getString(ad, "orientation");
         appId = jsonTool.getString(ad, "appId");
         appName = jsonTool.getString(ad, "appName");
        codeId = jsonTool.getString(ad, "adCodeId");
        adBindPageCodeName = jsonTool.getString(ad, "adBindPageCodeName");

        String isBiddingString = jsonTool.getString(ad, "isBidding");
        if(!SystemTool.isEmpty(isBiddingString))
        {
            // Any non-empty value other than "1", such as "0" or "true", disables bidding.
            if(isBiddingString.equals("1")){
                isBidding=true;
            }
            else
            {
                isBidding=false;
            }
        }
        String alternativeSortString = jsonTool.getString(ad, "alternativeSort");
        if(!SystemTool.isEmpty(alternativeSortString))
        {
            try {
                alternativeSort= Integer.parseInt(alternativeSortString);
            }catch (Exception ex)
            {
                alternativeSort=0;
            }

        }

        String adShowModeString = jsonTool.getString(ad, "adShowMode");
        if(!SystemTool.isEmpty(adShowModeString))
        {
            try {
                adShowMode= Integer.parseInt(adShowModeString);
            }catch (Exception ex)
            {
                // A non-numeric adShowMode falls back to 1, the same as the field default.
                adShowMode=1;
            }

        }


return false;
    }

    public String getImageResId() {
        return imageResId;
    }

    public void setImageResId(String imageResId) {
        this.imageResId = imageResId;
    }

    public boolean initAdConfig( ) {


return true;
    }

    public boolean isInitSuc() {
        return isInitSuc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setInitSuc(boolean initSuc) {
        isInitSuc = initSuc;
    }




    /**
     * Returns true whenever the tool is initialized. Otherwise it reports AD_LOAD_FAIL with this
     * tool's adId, passing the tool itself as the parameter, and returns false.
     */
    public boolean loadAd() {
        boolean result=true;
        if(this.isInitSuc)
        {
            result=true;
        }
       else
       {
           //上报本次调用失败
           m_pMsgManager=Factoray.getInstance().getMsgObject();
           m_pMsgManager.sendMessage("AD_LOAD_FAIL", this.getAdId(),"",this);
           result=false;
       }
        return result;
    }

    /**
     * Same check and failure report as loadAd.
     */
    public boolean preloadAd() {
        boolean result=true;
        if(this.isInitSuc)
        {
            result=true;
        }
        else
        {
            //上报本次调用失败
            m_pMsgManager=Factoray.getInstance().getMsgObject();
            m_pMsgManager.sendMessage("AD_LOAD_FAIL", this.getAdId(),"",this);
            result=false;
        }
        return result;
    }

    /**
     * Only reflects isInitSuc; unlike loadAd, it sends no failure message.
     */
    public boolean showAdView(){
        boolean result=true;

        if(this.isInitSuc)
        {
            result=true;
        }
        else
        {
            result=false;
        }

        return result;
    }


    /**
     * Clears winMoney first, so no earlier bid income carries into this showing. Returns true only
     * if the tool is initialized and not already showing; this method never sets m_bIsShowing
     * itself.
     */
    public boolean showAd() {
        boolean result=false;
        this.winMoney=0;
        m_pMsgManager=Factoray.getInstance().getMsgObject();
        if(this.isInitSuc)
        {
            if(this.m_bIsShowing==false) {
                result = true;
            }
        }
        else
        {
            result=false;//发送失败
            m_pMsgManager.sendMessage("AD_LOAD_FAIL", this.getAdId(),"",this);
        }


        return result;

    }

    public int getAdPercent() {
        // Throws when adPercent is not an integer string.
        return Integer.parseInt(adPercent);
    }

    public void setAdPercent(int adPercent) {
        this.adPercent =""+adPercent;
    }

    //延时重置当前ACTIVITY 引用
    protected void resetCurActivity()
    {


        // One-shot timer: after 1000 ms, the UIManager's current activity is set to null.
        UITimer uiTimer= new UITimer();
       uiTimer.setCallBack(new UITimer.Callback() {
           @Override
           public void onTimer(String key, int iCount) {
               UIManager manager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
               manager.setCurActivity(null);
           }
       });
       uiTimer.setRunCount(1);
       uiTimer.setDelyTime(1000);
       uiTimer.openTimer();
    }

    //设置当前ACTIVITY 为主ACTIVITY
    protected void setCurActivity()
    {

        UIManager manager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.setCurActivity(manager.getMainActivity());
    }

    public void setParentControl(UIBaseView parentControl) {
        this.parentControl = parentControl;
    }

    public UIBaseView getParentControl() {
        return parentControl;
    }

    public boolean closeAd() {


        return true;
    }

    public String getSzKey() {
        return szKey;
    }

    /**
     * User data and user ID share the single userId field, so setUserData and setUserId overwrite
     * each other.
     */
    public String getUserData() {
        return userId;
    }

    public MessageManager getM_pMsgManager() {
        return m_pMsgManager;
    }

    public ControlMsgParam getParam() {
        return m_pParam;
    }

    public String getAdType() {
        return adType;
    }

    public String getBussinessName() {
        return bussinessName;
    }

    public String getAdPositinName() {
        return adPositinName;
    }

    public String getAdId() {
        return adId;
    }

    public int getViewSizeH() {
        return viewSizeH;
    }

    public int getViewSizeW() {
        return viewSizeW;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getAdBindPageCodeName() {
        return adBindPageCodeName;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setSzKey(String szKey) {
        this.szKey = szKey;
    }

    public void setUserData(String userData) {
        this.userId = userData;
    }

    public void setM_pMsgManager(MessageManager m_pMsgManager) {
        this.m_pMsgManager = m_pMsgManager;
    }

    public void setParam(ControlMsgParam m_pParam) {
        this.m_pParam = m_pParam;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setBussinessName(String bussinessName) {
        this.bussinessName = bussinessName;
    }

    public void setAdPositinName(String adPositinName) {
        this.adPositinName = adPositinName;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setViewSizeH(int viewSizeH) {
        this.viewSizeH = viewSizeH;
    }

    public void setViewSizeW(int viewSizeW) {
        this.viewSizeW = viewSizeW;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setAdPercent(String adPercent) {
        this.adPercent = adPercent;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAdBindPageCodeName(String adBindPageCodeName) {
        this.adBindPageCodeName = adBindPageCodeName;
    }

    public double getWinMoney() {
        return winMoney;
    }

    public void setWinMoney(double winMoney) {
        this.winMoney = winMoney;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    //移除原视图
    protected void removeOldView() {
        // The clearing is posted to the main looper, so it runs later on the UI thread whichever
        // thread calls this.
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
            }
        });

    }

    /**
     * Shows the bound control; does nothing when no parent control is set.
     */
    protected void showParent() {


        showUi();

    }

    public int getAdShowProbability() {
        return adShowProbability;
    }

    public void setAdShowProbability(int adShowProbability) {
        this.adShowProbability = adShowProbability;
    }


    public int getAlternativeSort() {
        return alternativeSort;
    }

    public void setAlternativeSort(int alternativeSort) {
        this.alternativeSort = alternativeSort;
    }

    public void hideUi() {
        if(this.getParentControl()!=null) {
            this.getParentControl().setShowMode(UIBaseView.SH_CLOSE);
        }
    }
    public void showUi() {
        if(this.getParentControl()!=null) {
            this.getParentControl().setShowMode(UIBaseView.SH_SHOW);
        }
    }

    /**
     * Applies the height to both the UI control and the container's layout params; the cached
     * width and height fields used by getAdConfigWidth are not changed.
     */
    public void setHeight(int height) {

        if(this.parentControl!=null)
        {
            this.parentControl.setHeight(height);
        }
        if(this.parentView!=null)
        {
            ViewGroup.LayoutParams pLayoutParams= this.parentView.getLayoutParams();
            if(pLayoutParams!=null)
            {
                pLayoutParams.height=height;
            }

        }
    }

    public void setWidth(int width) {

        if(this.parentControl!=null)
        {
            this.parentControl.setWidth(width);
        }
        if(this.parentView!=null)
        {
            ViewGroup.LayoutParams pLayoutParams= this.parentView.getLayoutParams();
            if(pLayoutParams!=null)
            {
                pLayoutParams.width=width;
            }

        }
    }

    /**
     * Builds the upload parameters for this ad and sends them as HttpApiStartUpload with source
     * AdUploadDataSyncMsg. When isContorlId is true, only adCode, codeType and the optional key
     * are sent. Example: isBidding false with winMoney 0 adds only desireCpm; isBidding true with
     * winMoney 2.5 adds isBidding "1", income "2.5" and desireCpm.
     */
    protected void sendAdUpdate(boolean isContorlId,String key) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("adCode", adPositinName);
        map.put("codeType", adType);

        if (!isContorlId) {
            if(isBidding) {
                map.put("isBidding", "1");
            }
            else {
                map.put("desireCpm", adDesirecpm);
            }


            if (winMoney > 0) {
                map.put("income", "" + winMoney);
                map.put("desireCpm", adDesirecpm);
            }
            map.put("mediaName", bussinessName);
            map.put("mediaKey", codeId);
            map.put("codeIndex",alternativeSort);
        }
        if(key!=null&&!key.equals(""))
        {
            // A non-empty key is added as a flag with value 1.
            map.put(key,1);
        }
        controlMsgParam.setParam(map);
        //调用上传方法
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "AdUploadDataSyncMsg","", controlMsgParam);

    }

    public String getAdDesirecpm() {
        return adDesirecpm;
    }

    public void setAdDesirecpm(String adDesirecpm) {
        this.adDesirecpm = adDesirecpm;
    }

    protected void sendMsg(String messageKey, String sourceKey, String sourceTypeKey, Object param)
    {
        // Fills m_pMsgManager when it is empty, but the message itself always goes through a fresh
        // Factoray lookup.
        if(m_pMsgManager==null){
            m_pMsgManager=Factoray.getInstance().getMsgObject();
        }
        Factoray.getInstance().getMsgObject().sendMessage(messageKey, sourceKey,sourceTypeKey,param);

    }

    public void releaseAd() {
    // Only clears the bid income; views and flags stay as they are.
    this.winMoney=0;
    }

    public int getAdShowMode() {
        return adShowMode;
    }

    public void setAdShowMode(int adShowMode) {
        this.adShowMode = adShowMode;
    }

   /**
    * Resolution order: the cached width, then viewSizeW when adShowMode is 0, then the container's
    * measured width, and otherwise 0. The mode-0 value is not cached, and a measured width of 0
    * leaves width at 0, so the next call measures again.
    */
   public int getAdConfigWidth(){
        if(width!=0)
        {
            return width;
        }
        else
        {


        if(this.adShowMode==0)
        {
            return this.getViewSizeW();
        }
        else
        {
            if(parentView!=null)
            {
               width=parentView.getWidth();
               return width;
            }
        }
        }
        return 0;

    }


    public int getAdConfigHeight(){
        // Returns viewSizeH as scaled in initAd, or as set later, whatever adShowMode is.
        return this.getViewSizeH();
    }

    public String getAdObjKey() {
        // Example: position "p1", business "b" and codeId "c1" give "p1_b_c1"; a null part appears
        // as "null".
        return  adPositinName+"_"+bussinessName+"_"+codeId;
    }

    @NonNull
    @Override
    public String toString() {

        return  this.bussinessName+"-媒体代码位："+ this.codeId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        try {

            if(this.bussinessName.equals(((AdBaseTool) obj).getBussinessName())&&this.codeId.equals(((AdBaseTool) obj).getCodeId()))
            {
                return true;
            }
        }catch ( Exception ex )
        {

        }
        return false;
    }

    public String getGainAdVendor() {
        return gainAdVendor;
    }

    public void setGainAdVendor(String gainAdVendor) {
        this.gainAdVendor = gainAdVendor;
    }

    public int getAdShowCount() {
        return adShowCount;
    }

    public void setAdShowCount(int adShowCount) {
        this.adShowCount = adShowCount;
    }

    protected void loaddingClose() {
        // Closes the loading page through the PageTool business object.
        PageTool pageTool=(PageTool)Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();

    }
}
