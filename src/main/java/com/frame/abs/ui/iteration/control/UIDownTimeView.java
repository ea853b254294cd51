/*
 * Adds no members; all behaviour is inherited from UIBaseView.
 */
package com.frame.abs.ui.iteration.control;

public class UIDownTimeView extends UIBaseView {
}
