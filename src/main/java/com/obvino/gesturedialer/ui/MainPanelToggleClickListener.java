package com.obvino.gesturedialer.ui;

import android.view.View;

final class MainPanelToggleClickListener implements android.view.View.OnClickListener {
    MainPanelToggleClickListener(Main main) { this.main = main; }
    public final void onClick(View view) {
    	// A click only hides a visible panel and never shows it.
    	if (main.panel.getVisibility() == View.VISIBLE)
    		main.hidePanel();
    }
    final Main main;
}
