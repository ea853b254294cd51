/*
 * Holds one strategy image as a pair: the remote URL it is fetched from and the local file name it
 * is saved under, both empty by default.
 */
package com.seltarel.land.business.model.taskTextStrategyInfo;

public class StrategyImageData {

    protected String ImageUrl = "";
    protected String ImageLocalSrc = "";

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getImageLocalSrc() {
        return ImageLocalSrc;
    }

    public void setImageLocalSrc(String imageLocalSrc) {
        ImageLocalSrc = imageLocalSrc;
    }
}
