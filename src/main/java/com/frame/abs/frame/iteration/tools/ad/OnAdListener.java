package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.frame.iteration.tools.ad.base.AdBase;

/**
 * 监听广告事件回调
 */
public interface OnAdListener {
    //广告加载成功
    void adLoadSuccess(AdBase adBase);

    //广告加载失败
    void adLoadFailed(AdBase adBase , String msg);

    //开始显示广告
    void adShowSuccess(AdBase adBase);

    //显示广告失败
    void adShowFailed(AdBase adBase , String msg);

    //广告被点击了
    void adClick(AdBase adBase);

    //广告关闭了
    void adClose(AdBase adBase);

    //获得了奖励
    void reward(AdBase adBase);
}
