/*
 * Click listener that hides Main's tip view with GONE, so it also gives up its layout space.
 */
package com.obvino.gesturedialer.ui;

import android.view.View;

final class MainHideTipClickListener implements android.view.View.OnClickListener {
    MainHideTipClickListener(Main main) { this.main = main; }
    public final void onClick(View view) { main.tipView.setVisibility(View.GONE); }
    
    final Main main;
}
