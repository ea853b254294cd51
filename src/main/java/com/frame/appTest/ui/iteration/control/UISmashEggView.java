/*
 * Declares a view type that adds nothing to UIBaseView's inherited behaviour.
 */
package com.frame.appTest.ui.iteration.control;

public class UISmashEggView extends UIBaseView {
}
