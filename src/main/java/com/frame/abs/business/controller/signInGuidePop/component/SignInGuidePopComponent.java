/*
 * View-side handler for the sign-in guide pop, shared by several business components.
 * OpenSignInGuidePopMsg opens the pop, fills it from a map and remembers the map's idCard. Later
 * clicks on the pop's video and close controls are re-sent as SigninGuidePopButtonClickMsg or
 * SigninGuidePopCloseClickMsg, addressed to that idCard, so only the opener's handlers match them.
 * Data changes and close requests arrive as messages and go straight to SignInGuidePopViewManage.
 */
package com.frame.abs.business.controller.signInGuidePop.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.view.SignInGuidePopViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

public class SignInGuidePopComponent extends ComponentBase {
   /**
    * Id of the component that last opened the pop. It is empty before the first open, and then
    * click messages carry an empty id.
    */
   protected String idCard = "";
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
         isHandle = openPageMsgHandle(id,msg,parameter);
      }

      if (!isHandle){
         isHandle = changePopDataMsgHandle(id,msg,parameter);
      }

      if (!isHandle){
         isHandle = buttonClickMsgHandle(id,msg,parameter);
      }

      if (!isHandle){
         isHandle = closeButtonMsgHandle(id,msg,parameter);
      }

      if (!isHandle){
         isHandle = closePopMsgHandle(id,msg,parameter);
      }

      return isHandle;
   }

   protected boolean  openPageMsgHandle(String  id, String  msg, Object  parameter){
      boolean  isHandle = false;
      if (msg.equals("OpenSignInGuidePopMsg")){
         HashMap<String,Object> map = ( HashMap<String,Object> )parameter;
         // A later open replaces this id, so clicks always go to whichever component opened the
         // pop most recently.
         this.idCard = (String)map.get("idCard");
         openPop();
         setPopData(map);
         isHandle = true;
      }

      return isHandle;

   }

    protected boolean  changePopDataMsgHandle( String  id,String  msg, Object  parameter){
      boolean  isHandle = false;
      // Partial update: only the keys present are applied. For example, the tourist component
      // sends just buttonDes to refresh the video count.
      if (msg.equals("SignInGuidePopChangeDataMsg")){
         HashMap<String,Object> map = ( HashMap<String,Object> )parameter;
         setPopData(map);
         isHandle = true;
      }
      return isHandle;
    }


    protected boolean buttonClickMsgHandle( String  id,String  msg,Object  parameter){
      boolean isHandle = false;
      // Click ids are the view's control names, unlike the idCard-addressed messages that this
      // component sends.
      if (id.equals("签到引导弹窗内容层-视频数") && msg.equals("MSG_CLICK")){
         sendSignInButtonClickMsg();
         isHandle = true;
      }
      return  isHandle;
    }

    protected boolean closeButtonMsgHandle( String  id,String  msg,Object  parameter){
      boolean isHandle = false;
      if (id.equals("签到引导弹窗内容层-关闭按钮") && msg.equals("MSG_CLICK")){
         sendCloseButtonClickMsg();
         isHandle = true;
      }
      return isHandle;
    }


    protected boolean closePopMsgHandle( String  id, String  msg, Object  parameter){
      boolean  isHandle = false;
      if (msg.equals("CloseSigninGuidePopMsg")){
         closePop();
         isHandle = true;
      }
      return  isHandle;
    }


    protected void setPopData(HashMap<String,Object> map){
       // Each key is optional. Values must be Strings, except isShowCloseButton, which must hold a
       // Boolean.
       if (map.containsKey("title")){
          setPopTitle((String)map.get("title"));
       }
       if (map.containsKey("money")){
           setPopMoney((String)map.get("money"));
       }
       if (map.containsKey("tips")){
           setPopTips((String)map.get("tips"));
       }
       if (map.containsKey("buttonDes")){
          setPopButtonDes((String)map.get("buttonDes"));
       }
       if (map.containsKey("isShowCloseButton")){
         // The Boolean is unboxed into a primitive, so a present isShowCloseButton key needs a
         // non-null value.
         setPopCloseButtonShow((Boolean)map.get("isShowCloseButton"));
       }
    }


    protected void setPopTitle(String title){
       SignInGuidePopViewManage.setPopTitle(title);
    }

   protected void setPopMoney(String money){
      SignInGuidePopViewManage.setPopMoney(money);
   }

   protected void setPopTips(String tips){
      SignInGuidePopViewManage.setPopTips(tips);
   }

   protected void setPopButtonDes(String buttonDes){
      SignInGuidePopViewManage.setButtonDes(buttonDes);
   }

    protected void setPopCloseButtonShow(boolean  isShow){
         SignInGuidePopViewManage.setCloseShow(isShow);
    }


   protected void openPop(){
      SignInGuidePopViewManage.openPop();
   }

   protected void closePop(){
      SignInGuidePopViewManage.closePop();
   }


   protected void sendCloseButtonClickMsg(){
      // The idCard address makes only the opener's close handler match, and that handler decides
      // whether the pop may close.
      Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopCloseClickMsg",idCard,"","");
   }

    protected void sendSignInButtonClickMsg(){
       Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopButtonClickMsg",idCard,"","");
    }

}
