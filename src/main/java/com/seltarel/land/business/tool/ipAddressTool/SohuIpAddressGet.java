/*
 * Same pattern with a second fixed URL: the raw body, or "" after a failed download, becomes the
 * address.
 */
package com.seltarel.land.business.tool.ipAddressTool;

public class SohuIpAddressGet extends IpAddressGetBase {

    public SohuIpAddressGet() {
        super();
        url = "http://ip2.lookup.example/log/getIp.php";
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
