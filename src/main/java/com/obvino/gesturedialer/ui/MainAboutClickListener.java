/*
 * Click listener that passes Main to AppUtils.showAbout to show the about screen.
 */
package com.obvino.gesturedialer.ui;

import android.view.View;

import com.obvino.gesturedialer.e.AppUtils;

final class MainAboutClickListener implements android.view.View.OnClickListener {
    MainAboutClickListener(Main main) { this.main = main; }
    public final void onClick(View view) { 
    	AppUtils.showAbout(main);
    }
    
    final Main main;
}
