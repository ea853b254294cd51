/*
 * Declares a view type that adds no fields or methods of its own to UIBaseView.
 */
package com.frame.appTest.ui.iteration.control;

public class UIDownTimeView extends UIBaseView {
}
