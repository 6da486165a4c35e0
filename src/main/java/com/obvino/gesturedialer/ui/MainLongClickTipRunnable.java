/*
 * Shows the long-click tip on Main, then clears firstRunFlag in Main's preferences; Setting's
 * show-guide option sets it back to true.
 */
package com.obvino.gesturedialer.ui;

import android.content.SharedPreferences;

import com.obvino.gesturedialer.R;

final class MainLongClickTipRunnable implements Runnable {
    MainLongClickTipRunnable(Main main) { this.main = main; }
	  
    public final void run() {
        String text = main.getResources().getString(R.string.main_toast_longclicktip);
        main.showTip(text);
        SharedPreferences.Editor editor = main.prefs.edit();
        editor.putBoolean("firstRunFlag", false);
        // commit writes the change to storage before returning.
        editor.commit();
	}

    final Main main;
}
