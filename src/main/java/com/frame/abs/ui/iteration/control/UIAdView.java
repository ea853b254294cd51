/*
 * Declares a view type that adds no members to UIBaseView.
 */
package com.frame.abs.ui.iteration.control;

public class UIAdView extends  UIBaseView
{

}
