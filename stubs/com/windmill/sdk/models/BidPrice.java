// Stand-in for the WindMill (ToBid) ad SDK (not served here): a custom adapter's bid price.
package com.windmill.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
