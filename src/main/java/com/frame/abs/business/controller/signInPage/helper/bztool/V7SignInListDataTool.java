/*
 * Builds V7SignInListData rows for the sign-in page from the SignInGroup entries. Each row's
 * label, state and amount depend on where the entry's date falls relative to the server date. Rows
 * are built either synchronously in list order or on one thread per entry, with a callback once
 * all are done. Date tests convert "yyyyMMdd" strings to seconds. Amounts add the extra bonus from
 * SignInAmplificationTool only while checkStartAndEnd passes for the group.
 */
package com.frame.abs.business.controller.signInPage.helper.bztool;

import com.frame.abs.business.controller.signInPage.helper.component.V7SignInTaskCompliancePageHandle;
import com.frame.abs.business.model.ServerInfo;
import com.frame.abs.business.model.signInData.SignInData;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;

public class V7SignInListDataTool {

    /**
     * Synchronous build that keeps the group's list order and returns an empty list when there are
     * no entries.
     */
    public static ArrayList<V7SignInListData> crearList(){

        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        ArrayList<V7SignInListData> list = new ArrayList<>();
        for(int i= 0;i<signInGroup.getSignInList().size();i++){
            SignInData signInData = signInGroup.getSignInList().get(i);
            list.add(creatSignListData(signInData));
        }
        return list;

    }

    /**
     * Asynchronous build. With zero entries no thread is started and creatComplete is never
     * called. The callback runs on the last worker thread while it still holds the class lock.
     */
    public static void crearList(CreatComplete creatComplete){

        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        ArrayList<V7SignInListData> list = new ArrayList<>();
        for(int i= 0;i<signInGroup.getSignInList().size();i++){
            // Copied into an effectively final local so the anonymous Runnable can capture the
            // index.
            int finalI = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The lock guards the ArrayList, which is not thread-safe on its own. Each
                    // build has its own list, so its size counts that build's finished workers.
                    synchronized (V7SignInListDataTool .class){
                        SignInData signInData = signInGroup.getSignInList().get(finalI);
                        list.add(creatSignListData(signInData));
                        // the last finished thread sorts the list and reports it
                        if(list.size()==signInGroup.getSignInList().size()){
                            // Threads finish in any order, so the sort restores a stable order
                            // before the list is handed over.
                            Collections.sort(list);
                            creatComplete.creatComplete(list);
                        }
                    }
                }
            }).start();

        }

    }

    /**
     * State codes are 0 for today not signed, 1 for signed (today or past), 2 for any future day,
     * and 3 for a missed past day. The label is "今天" for today, "明天" for the next day, and
     * otherwise "第N天".
     */
    public static V7SignInListData creatSignListData(SignInData signInData){
        V7SignInListData v7SignInListData = new V7SignInListData();


        int state = getSignInDateState(signInData.getDate());
        if(state==0){//今天
            v7SignInListData.setDes("今天");
            if(signInData.isSignInCompleted()){//已领取
                v7SignInListData.setSignInState(1);
            }else{
                v7SignInListData.setSignInState(0);
            }
        }else if(state == 1){//将来
            if(isMt(signInData.getDate())){
                v7SignInListData.setDes("明天");
            }else{
                v7SignInListData.setDes("第"+signInData.getDays()+"天");
            }
            v7SignInListData.setSignInState(2);
        }else{//过去
            v7SignInListData.setDes("第"+signInData.getDays()+"天");
            if(signInData.isSignInCompleted()){
                v7SignInListData.setSignInState(1);
            }else{
                v7SignInListData.setSignInState(3);
            }
        }

        v7SignInListData.setSecondWithdrawal(signInData.getSignInRewardType().equals("withdrawal"));

        float money = signInData.getSignInRewardAmount();
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");

        // Inside the activity window the extra bonus is added and formatted via
        // floatConvertInteger. Outside it, String.valueOf keeps the float text, so 2f becomes
        // "2.0".
        if(V7SignInTaskCompliancePageHandle.checkStartAndEnd(signInGroup)){//检查活动开始和结束
            float extraMoney = getExtraMoney(signInData.getDays());
            money = money + extraMoney;
            String money1 = BzSystemTool.floatConvertInteger(money);
            v7SignInListData.setMoney(money1);
        }else{
            v7SignInListData.setMoney(String.valueOf(money));
        }

        v7SignInListData.setDay(Integer.parseInt(signInData.getDays()));
        return v7SignInListData;
    }


    /**
     * For a day with no bonus entry, getSignInExtraBonusRewards returns the total of all extras,
     * so that total is what gets added here.
     */
    private static Float getExtraMoney(String days) {
        SignInAmplificationTool tool = (SignInAmplificationTool) Factoray.getInstance().getTool(SignInAmplificationTool.objKey);
        return Float.parseFloat(tool.getSignInExtraBonusRewards(days));
    }


    /**
     * Returns 1 for a later day, 0 for the same day and -1 for an earlier one. Both sides are
     * parsed with "yyyyMMdd", so they compare at whole-day granularity.
     */
    public static int getSignInDateState(String date){
        ServerInfo serverInfoObj = (ServerInfo) Factoray.getInstance().getModel("ServerInfo");
        long dateL = SystemTool.stringToTimeSecend(date,"yyyyMMdd");
        long nowDateL = SystemTool.stringToTimeSecend(serverInfoObj.getFormatTime(), "yyyyMMdd");
        if(dateL>nowDateL){
            return 1;
        }else if(dateL==nowDateL){
            return 0;
        }else{
            return -1;
        }
    }

    /**
     * True only when the date is exactly 86400 seconds (one day) after the server date. Any other
     * gap, including today, gives false.
     */
    public static boolean isMt(String date){
        ServerInfo serverInfoObj = (ServerInfo) Factoray.getInstance().getModel("ServerInfo");
        long dateL = SystemTool.stringToTimeSecend(date,"yyyyMMdd");
        long nowDateL = SystemTool.stringToTimeSecend(serverInfoObj.getFormatTime(), "yyyyMMdd");

        long sub = dateL - nowDateL;
        if(sub==24 * 60 * 60 ){
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh row for the first entry dated today, or returns null when no entry matches.
     */
    public static V7SignInListData  getTodaySignInDate(){
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        for(int i= 0;i<signInGroup.getSignInList().size();i++){
            SignInData signInData = signInGroup.getSignInList().get(i);
            int state = getSignInDateState(signInData.getDate());
            if(state==0){
                return creatSignListData(signInData);
            }
        }
        return null;
    }

    /**
     * Callback the asynchronous crearList uses to deliver the finished, sorted list.
     */
    public interface CreatComplete{

        void creatComplete(ArrayList<V7SignInListData> list);
    }
}
