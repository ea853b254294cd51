/*
 * Declares an empty view type that adds nothing to UIBaseView.
 */
package com.seltarel.land.ui.iteration.control;

public class UIAdView extends UIBaseView {
}
