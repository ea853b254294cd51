// Written from its callers (no copy in any package): one danmu entry, a head image url and a text.
package com.seltarel.land.ui.iteration.control.util.danmu;

public class Danmu {
    private String headUrl;
    private String des;

    public Danmu(String headUrl, String des) {
        this.headUrl = headUrl;
        this.des = des;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getDes() {
        return des;
    }
}
