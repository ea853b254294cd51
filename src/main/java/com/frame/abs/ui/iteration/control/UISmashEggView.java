/*
 * Declares an empty control type that adds nothing to UIBaseView.
 */
package com.frame.abs.ui.iteration.control;

public class UISmashEggView extends UIBaseView {}
