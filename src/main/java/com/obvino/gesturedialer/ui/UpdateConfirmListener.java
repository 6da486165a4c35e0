/*
 * Confirm button for Setting's update dialog: it shows the progress dialog with the downloading
 * text and starts UpdateDownloader on a new thread with Setting's stored updateInfo and handler.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.e.UpdateDownloader;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    	UpdateConfirmListener(SettingHandler settinghandler) {
			handler = settinghandler;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {


		                handler.setting.progressDialog.setMessage(handler.setting.getResources().getString(R.string.setting_toast_downloading));
		                handler.setting.progressDialog.show();
		                // SettingHandler dismisses the progress dialog shown here on code 12 or
		                // 13.
		                new Thread(new UpdateDownloader(handler.setting.updateInfo, handler.setting.handler)).start();
		}
	
		final SettingHandler handler;
    }
