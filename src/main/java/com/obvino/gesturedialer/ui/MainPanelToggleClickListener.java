package com.obvino.gesturedialer.ui;

import android.view.View;

final class MainPanelToggleClickListener implements android.view.View.OnClickListener {
    MainPanelToggleClickListener(Main main) { this.main = main; }
    public final void onClick(View paramView) {
    	// 0 is View.VISIBLE. A click only hides a visible panel and never shows it.
    	if (main.panel.getVisibility() == 0)
    		main.hidePanel();
    }
    final Main main;
}
