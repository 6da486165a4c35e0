/*
 * Opens Setting and finishes Main; Setting's back button and back key reopen Main later.
 */
package com.obvino.gesturedialer.ui;

import android.view.View;

final class MainSettingClickListener implements android.view.View.OnClickListener {
    MainSettingClickListener(Main main) { this.main = main; }
    public final void onClick(View view) { 
			main.openActivity(Setting.class, 0);
			main.finish();
    }
    
    final Main main;
}
