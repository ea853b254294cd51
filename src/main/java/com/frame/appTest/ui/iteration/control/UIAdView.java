/*
 * Declares an ad view that adds nothing to UIBaseView.
 */
package com.frame.appTest.ui.iteration.control;

public class UIAdView extends UIBaseView {
}//UIAdView
