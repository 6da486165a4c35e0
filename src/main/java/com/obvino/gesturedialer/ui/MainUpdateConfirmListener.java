/*
 * Confirm button for Main's update dialog: it shows Main's progress dialog with the downloading
 * text and starts UpdateDownloader on a new thread with Main's stored updateInfo and handler.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.e.UpdateDownloader;

final class MainUpdateConfirmListener implements DialogInterface.OnClickListener {
    	MainUpdateConfirmListener(MainHandler mainhandler) {
			handler = mainhandler;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
		                // Main's progressDialog and updateInfo must already be set, since both are
		                // used here with no null check.
		                handler.main.progressDialog.setMessage(handler.main.getResources().getString(R.string.setting_toast_downloading));
		                handler.main.progressDialog.show();
		                // Codes 12 and 13 in MainHandler close this progress dialog.
		                new Thread(new UpdateDownloader(handler.main.updateInfo, handler.main.handler)).start();
		}
	
		final MainHandler handler;
    }
