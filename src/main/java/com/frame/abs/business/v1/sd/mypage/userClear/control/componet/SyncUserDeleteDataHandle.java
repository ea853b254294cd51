/*
 * Uploads the user-deletion data and turns the synchronizer's reply into a success or failure
 * message. A request message starts an upload tagged with downKey, and the reply handlers act only
 * when the reply's id equals that same key. On errCode "10000" the person-info record is written
 * to file before the success message is sent. Any other code, or an upload-failure message, leads
 * to the failure message.
 */
package com.frame.abs.business.v1.sd.mypage.userClear.control.componet;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.mypage.userClear.modul.UserDeleteData;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncUserDeleteDataHandle extends ComponentBase
{
    /**
     * Tag for each upload; a nonempty id on the request message overwrites it, and the new value
     * stays for later requests and for reply matching.
     */
    protected String downKey = "SyncUserDeleteDataHandle";
    DataSynchronizer dataSynchronizer = new DataSynchronizer();
    
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
    	// Handlers are tried in order and the first one that claims the message ends the chain, so
    	// at most one of them runs per message.
    	return syncUserInfoMsgDeal(id, msg, parameter)
    		   ||
    		   syncUserInfoSucMsgDeal(id, msg, parameter)
    		   ||
    		   syncUserInfoFailMsgDeal(id, msg, parameter);
    }
    
    /**
     * 同步提交用户信息 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean syncUserInfoMsgDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        
        // The loop runs once; break leaves it early, and a message that does not match falls
        // through to the final break with ret still false.
        while (true)
        {
            //消息判断
            if (msg.equals(SDBzMsgKeyDefine.SYNC_DELETE_USER_INFO_MSG))
            {
                //逻辑处理
                Map<String, String> param = new HashMap<>();
                if(id != null && !id.equals(""))
                	this.downKey = id;
                // The synchronizer is asked to upload the UserDeleteData model under the current
                // downKey, with an empty parameter map.
                dataSynchronizer.startSyn(SdBzDefine.UserDeleteData, "upload", downKey, param);
                //返回处理结果
                ret = true;
                break;
            }
            
            break;
        }
        
        return ret; 
    }
    
    public boolean syncUserInfoSucMsgDeal(String id, String msg, Object parameter)
    {
    	boolean ret = false;

        while(true)
        {
        	//消息判断
            if(msg.equals("DataSynchronizerUpload")
               &&
               id.equals(downKey))
            {
            	//逻辑处理
            	Map<String, String> map = (Map<String, String>)parameter;
            	String errorCode = map.get("errCode");
            	String errorMsg = map.get("errMsg");
            	UserDeleteData userDeleteData = (UserDeleteData)Factoray.getInstance().getModel(SdBzDefine.UserDeleteData);
            	// The reply's errMsg is stored before the code is checked, so the page handler's
            	// failure tip can show it.
            	userDeleteData.setWarnStr(errorMsg);
            	// Only errCode "10000" takes the success path; any other value sends the failure
            	// message with the whole reply map as its parameter.
            	if(errorCode.equals("10000"))
            	{
            		syncSucDeal();
            		Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_DELETE_USER_INFO_SUC_MSG, downKey, "", "");
            	}
            	else
            	{
            		Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_DELETE_USER_INFO_FAIL_MSG, downKey, "", parameter);
            	}
            	
            	ret=true;
            	break;
            }
            
            break;
        } 
        
        return ret; 
    }
    
    public boolean syncUserInfoFailMsgDeal(String id, String msg, Object parameter)
    {
    	boolean ret = false;

        while(true)
        {
        	//消息判断
            if(msg.equals("DataSynchronizerUploadFail")
               &&
               id.equals(downKey))
            {
            	//逻辑处理
            	Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_DELETE_USER_INFO_FAIL_MSG, downKey, "", "");
            	//返回处理结果
            	ret=true;
            	break;
            }
            
            break;
        }       
        
        return ret; 
    }

    /**
     * 同步成功后将个人信息写入文件
     */
    private void syncSucDeal()
    {
    	// Runs before the success message is sent, so handlers of that message find the record
    	// already written.
    	PersonInfoRecord personInfoRecord = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
    	personInfoRecord.writeFile();
    }

}
