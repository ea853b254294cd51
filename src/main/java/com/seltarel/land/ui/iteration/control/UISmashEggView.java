/*
 * Empty UIBaseView subtype; all its behavior is inherited from UIBaseView.
 */
package com.seltarel.land.ui.iteration.control;

public class UISmashEggView extends UIBaseView
{
    public UISmashEggView()
    {

    }
}
