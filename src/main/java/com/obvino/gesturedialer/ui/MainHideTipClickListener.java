package com.obvino.gesturedialer.ui;

import android.view.View;

final class MainHideTipClickListener implements android.view.View.OnClickListener {
    MainHideTipClickListener(Main main) { this.main = main; }
    /**
     * 8 is View.GONE, so the hidden tip takes no layout space.
     */
    public final void onClick(View paramView) { main.tipView.setVisibility(8); }
    
    final Main main;
}
