/*
 * Runs the tourist sign-in pop, which completes after three rewarded videos.
 * OpenTouristSigninPopMsg loads SignInVideoRecord and the SignInDetection pop config, then sends
 * their texts to the shared pop view under this component's idCard. A button click finishes
 * sign-in once the count reaches 3, and otherwise starts a rewarded video. Each completed video
 * increments the count, refreshes the button label and starts a sync request. A close click
 * finishes sign-in only if the config allows it, and otherwise a tip is shown.
 */
package com.frame.abs.business.controller.signInGuidePop.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.popconfig.SignInDetection;
import com.frame.abs.business.model.signInGuidePop.SignInVideoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

public class TouristSignInGuideComponent  extends ComponentBase {
   /**
    * Sent as idCard in the open map so the view echoes it on clicks. It is also sent as the idCard
    * of video requests so their completion returns here.
    */
   public static final String idCard = "TouristSignInGuideComponent";
   /**
    * Both model fields stay null until initData runs on the open message, so the click and video
    * handlers depend on the pop having been opened first.
    */
   protected SignInDetection signInDetectionObj;
   protected SignInVideoRecord signInVideoRecordObj;
   /**
    *消息接收
    *@param id 消息传递组件的组件id
    *@param msg 消息内容
    *@param parameter msg消息参数
    *@return 是否处理了该消息
    */
   @Override
   public boolean receiveMsg(String id, String msg, Object parameter) {
      boolean isHandle = false;
      if (!isHandle){
         isHandle = openPopSignInHandle(id,msg,parameter);
      }

      if (!isHandle){
         isHandle = signInClickMsgHandle(id,msg,parameter);
      }
      if (!isHandle){
         isHandle = closeClickMsgHandle(id,msg,parameter);
      }

      if (!isHandle){
         isHandle = watchVideoCompleteMsgHandle(id,msg,parameter);
      }
      return  isHandle;
   }

   protected boolean openPopSignInHandle(String id,String msg,Object parameter){
      boolean  isHandle = false;
      if (msg.equals("OpenTouristSigninPopMsg")){
         openPopHandle();
         isHandle = true;
      }
      return  isHandle;
   }


   protected boolean signInClickMsgHandle(String id, String msg,Object parameter){
      boolean isHandle = false;
      if (id.equals(idCard) && msg.equals("SigninGuidePopButtonClickMsg")){
         if (isCompleteVideo()){
            sendSignInCompleteMsg();
         }else {
            sendWatchVideoMsg();
         }

         isHandle = true;
      }
      return isHandle;
   }

   protected boolean closeClickMsgHandle(String id, String msg, Object parameter){
      boolean isHandle = false;
      if (id.equals(idCard) && msg.equals("SigninGuidePopCloseClickMsg")){
         closeClickMsg();
         isHandle = true;
      }
      return isHandle;
   }

   protected boolean watchVideoCompleteMsgHandle(String id, String msg,Object parameter){
      boolean  isHandle = false;
      if (id.equals(idCard) && msg.equals("GeneralWatchRewardVideoCompleteMsg")){
         // The count is incremented before the label is rebuilt, so the button shows the new
         // value, e.g. 1/3 becomes 2/3.
         signInVideoRecordObj.addNum();
         updatePopInfoHandle();
         sendSignInVideoCompleteUploadMsg();
         isHandle = true;
      }
      return  isHandle;
   }

   protected void openPopHandle(){
      initData();
      HashMap<String,Object> map = getPopInfo();
      sendOpenPopMsg(map);
   }

   protected void updatePopInfoHandle(){
      HashMap<String,Object> map = new HashMap<>();
      String popButton = getPopButton();
      map.put("buttonDes",popButton);
      sendSignInGuidePopUpdateInfoMsg(map);
   }

   protected void closeClickMsg(){
      // When closing is allowed, it counts as completing sign-in and sends the same close and
      // complete messages as a finished button click.
      if (!signInDetectionObj.isTouristSignInCanClose()){
         toastTips(signInDetectionObj.getTouristSignInNoCloseDes());
      }else {
         sendSignInCompleteMsg();
      }
   }

   protected void initData(){
      getSignInVideoRecordObj();
      getSignInDetectionObj();
   }

   protected boolean isCompleteVideo(){
      // With 3 or more watched videos, e.g. after the third completion, the next click finishes
      // sign-in instead of starting another video.
      return signInVideoRecordObj.getWatchNum() >= 3;
   }

   protected HashMap<String,Object> getPopInfo(){
      HashMap<String,Object> map = new HashMap<>();
      map.put("title",getPopTitle());
      map.put("money",getMoney());
      map.put("tips",getTips());
      map.put("buttonDes",getPopButton());
      map.put("isShowCloseButton",getIsShowCloseButton());
      map.put("idCard",idCard);
      return map;
   }


   protected void getSignInVideoRecordObj(){
      signInVideoRecordObj = (SignInVideoRecord)Factoray.getInstance().getModel("SignInVideoRecord");
   }


   protected void getSignInDetectionObj(){
      PopFactoryConfig popFactoryConfig = (PopFactoryConfig)Factoray.getInstance().getModel("PopFactoryConfig");
      // Takes the SignInDetection entry from PopFactoryConfig's class-keyed map.
      signInDetectionObj = (SignInDetection)popFactoryConfig.getPopConfigHashMap().get(SignInDetection.class);
   }


   protected void sendOpenPopMsg(HashMap<String,Object> map){
      // The message id is empty because the view accepts OpenSignInGuidePopMsg from any id and
      // reads the reply id from the map.
      Factoray.getInstance().getMsgObject().sendMessage("OpenSignInGuidePopMsg","","",map);
   }

   protected String getPopTitle(){
      return signInDetectionObj.getTouristSignInTitle();
   }

   protected String getMoney(){
     return signInDetectionObj.getTouristSignInMoney();
   }


   protected String getTips(){
      return signInDetectionObj.getTouristSignInTips();
   }

   protected String getPopButton(){
      // Appends the count out of 3. For example, a description "Sign in" with 2 watched videos
      // gives "Sign in(2/3)". The count is not capped, so 4 gives "(4/3)".
      return signInDetectionObj.getTouristSignInButtonDes() +"(" +  signInVideoRecordObj.getWatchNum() +"/3)";
   }

   protected boolean getIsShowCloseButton(){
      return signInDetectionObj.isShowtouristSignInClose();
   }



   protected void sendSignInGuidePopUpdateInfoMsg(HashMap<String,Object> map){
       Factoray.getInstance().getMsgObject().sendMessage("SignInGuidePopChangeDataMsg","","",map);
   }



   protected  void  sendSignInCompleteMsg(){
      // The pop is closed before the completion message is sent.
      Factoray.getInstance().getMsgObject().sendMessage("CloseSigninGuidePopMsg","","","");
      Factoray.getInstance().getMsgObject().sendMessage("TouristSigninPopCompleteMsg","","","");
   }

   protected void sendWatchVideoMsg(){
      HashMap<String ,String> map = new HashMap<>();
      map.put("idCard",idCard);
      // Fixed ad code for this flow. The idCard entry lets watchVideoCompleteMsgHandle match the
      // completion message.
      map.put("adCode","看视频广告09");
      Factoray.getInstance().getMsgObject().sendMessage("StartGeneralWatchRewardVideoMsg","","",map);

   }

   protected void sendSignInVideoCompleteUploadMsg(){
      DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
      SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
      // Uses its own sync id, idCard plus "signIn", and a custom URL from SoftInfo's second
      // request domain. No handler in this class listens for the reply.
      dataSyncTool.init()
              .setSyncIdCard(idCard + "signIn")
              .setSyncInfo("PlatformPushController","noUserAdViewBehavior")
              .setSyncType("download")
              .setCustomSyncUrl(softInfo.getRequestDoMain2())
              .startSync();
   }

}
