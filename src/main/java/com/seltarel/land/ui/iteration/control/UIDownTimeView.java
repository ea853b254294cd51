package com.seltarel.land.ui.iteration.control;

//倒计时控件
public class UIDownTimeView extends UIBaseView {
}
