/*
 * Picks one of three registered address getters at random, starts its request and opens a polling
 * timer that watches the getter's finish flag. When the flag rises, the result is stored if it is
 * a valid IPv4 address, or whatever it is once ten attempts have been made, and a completion
 * message is sent. Otherwise startGet begins a fresh random attempt. Callers read the stored
 * result through getIpAddress.
 */
package com.seltarel.land.business.tool.ipAddressTool;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.TimerTool;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

public class IpAddressManage extends ToolsObjectBase {
    private String ipAddress = "";
    /**
     * startGet indexes entries 0 to 2 directly, so these must be the three getters added by
     * register, in that order.
     */
    private final ArrayList<IpAddressGetBase>ipAddressGetObj = new ArrayList<>();
    private Integer index = 0;
    /**
     * Counts startGet calls and is never reset, so once it passes 9 every later finish is accepted
     * whatever the address holds.
     */
    protected int sendCount = 0;

    public IpAddressManage() {
        register();
    }

    public void register(){
        SohuIpAddressGet get = new SohuIpAddressGet();
        ipAddressGetObj.add(get);
        IpApiIpAddressGet get1 = new IpApiIpAddressGet();
        ipAddressGetObj.add(get1);
        SohuTxtIpAddressGet get2 = new SohuTxtIpAddressGet();
        ipAddressGetObj.add(get2);
    }

    public void startGet(){
        sendCount ++;
        // 按 4:4:2 的比例随机选择获取方式
        Random rand = new Random();
        // temp 0–3 selects list entry 0, 4–7 entry 2, and 8–9 entry 1.
        int temp = rand.nextInt(10);
        if (temp < 4){
            index = 0;
        }else if (temp < 8){
            index = 2;
        }else {
            index = 1;
        }
        IpAddressGetBase ipAddressGetBase = ipAddressGetObj.get(index);
        startGetIpAddress(ipAddressGetBase);
        LoopGetIpAddress(ipAddressGetBase);
    }

    private void LoopGetIpAddress(IpAddressGetBase ipAddressGetBase){
        TimerTool timerTool = (TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool + "_获取ip地址");
        timerTool.setDelyTime(100);
        timerTool.setRunCount(0);
        timerTool.setCallBack(new TimerTool.TimerCallback() {
            @Override
            public void onTimer(String name, int count) {
                if (ipAddressGetBase.isFinishRequest()){
                    finishTime(ipAddressGetBase);
                    // Cleared only after finishTime returns, and finishTime may already have
                    // started the next attempt.
                    ipAddressGetBase.setFinishRequest(false);
                }
            }
        });
        timerTool.openTimer();
    }

    private void finishTime(IpAddressGetBase ipAddressGetBase){
        // Example: the tenth attempt returns "" and sendCount is 10, so "" is stored as the
        // address.
        if (isValidIPAddress(ipAddressGetBase.getAddress()) || sendCount > 9){
            writeSoftInfo(ipAddressGetBase.getAddress());
            finishGetIp();
        }else {
            startGet();
        }
    }

    private void finishGetIp(){
        Factoray.getInstance().getMsgObject().sendMessage("ip地址获取完成", "IpAddressManage","", "");
    }

    private void startGetIpAddress(IpAddressGetBase ipAddressGetBase){
        ipAddressGetBase.startGetIpAddress();
    }

    private void writeSoftInfo(String ip){
        ipAddress = ip;
    }

    public boolean isValidIPAddress(String ipAddress) {
        if (ipAddress == null || ipAddress.isEmpty()) {
            return false;
        }

        String ipRegex = "^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$";
        return Pattern.matches(ipRegex, ipAddress);
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
