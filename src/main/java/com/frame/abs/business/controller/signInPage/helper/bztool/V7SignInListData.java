package com.frame.abs.business.controller.signInPage.helper.bztool;

/**
 * One day of the 7.0 sign-in list; sorted by day.
 */
public class V7SignInListData implements Comparable<V7SignInListData> {
    protected int day = 0;
    // 0 今天未领取 1 已领取 2 将来 3 过去未签
    protected int signInState = 0;
    protected String des = "";
    protected String money = "";
    protected boolean secondWithdrawal = false;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSignInState() {
        return signInState;
    }

    public void setSignInState(int signInState) {
        this.signInState = signInState;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSecondWithdrawal() {
        return secondWithdrawal;
    }

    public void setSecondWithdrawal(boolean secondWithdrawal) {
        this.secondWithdrawal = secondWithdrawal;
    }

    @Override
    public int compareTo(V7SignInListData o) {
        return Integer.compare(day, o.day);
    }
}
