/*
 * Receives a UI view and its key from AdHelper, on the main thread, to display.
 */
package com.seltarel.land;

import android.view.View;

public interface AdShowCallBack {
    public void showView(View view ,String code);
}
