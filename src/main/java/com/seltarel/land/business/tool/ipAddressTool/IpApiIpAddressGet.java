/*
 * Getter for one fixed lookup URL that keeps the response body unchanged as the address and then
 * sets the finish flag.
 */
package com.seltarel.land.business.tool.ipAddressTool;

public class IpApiIpAddressGet extends IpAddressGetBase{
    public IpApiIpAddressGet() {
        super();
        url = "http://ip3.lookup.example/log/getIp.php";
    }

    @Override
    void getIp(String content) {
        address = content;
        isFinishRequest = true;
    }

    @Override
    void callback() {

    }
}
