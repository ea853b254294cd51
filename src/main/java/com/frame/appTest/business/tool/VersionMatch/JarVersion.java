/*
 * Pairs one jar version string with the list of apk versions it goes with.
 */
package com.frame.appTest.business.tool.VersionMatch;

public class JarVersion
{
    protected String jarVersionNum;
    protected String[] apkVersionNumArr;

    public String getJarVersionNum()
    {
        return jarVersionNum;
    }

    public String[] getApkVersionNumArr()
    {
        return apkVersionNumArr;
    }

    public void setJarVersionNum(String jarVersionNum)
    {
        this.jarVersionNum = jarVersionNum;
    }

    /**
     * Splits on commas without trimming, so "1.0,1.1" gives ["1.0","1.1"]; nums must not be null.
     */
    public void setApkVersionNumArr(String nums)
    {
        this.apkVersionNumArr = nums.split(",");
    }

}
