/*
 * Handles update-check messages for Main by code: 10 shows the update note with confirm and cancel
 * buttons, 11 and 13 show failure toasts, and 12 installs the downloaded file. Codes 12 and 13
 * also dismiss Main's progress dialog, which MainUpdateConfirmListener shows before it starts the
 * download.
 */
package com.obvino.gesturedialer.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.c.UpdateInfo;
import com.obvino.gesturedialer.e.AppUtils;

import java.io.File;

final class MainHandler extends Handler {
    MainHandler(Main main) { this.main = main; }

    public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 10:
			//这里弹出对话框Dialog.....相应的做一些处理
			AlertDialog.Builder alertdialog = new AlertDialog.Builder(this.main);
			alertdialog.setTitle(
			this.main.getResources().getString(
					R.string.setting_dialog_title_update));
			// A code 10 without an UpdateInfo object shows no dialog.
			if (null != message.obj) {
				// Kept on Main so MainUpdateConfirmListener can pass it to UpdateDownloader.
				main.updateInfo = (UpdateInfo) message.obj;
				// Literal backslash-r backslash-n pairs in the note become real line breaks.
				alertdialog.setMessage(main.updateInfo.getNote().replace("\\r\\n", "\r\n"));
				alertdialog.setPositiveButton(
						main.getResources().getString(R.string.alert_dialog_ok),
						new MainUpdateConfirmListener(this));
				alertdialog.setNegativeButton(
						main.getResources().getString(R.string.alert_dialog_cancel),
						new MainUpdateCancelListener(this));
				alertdialog.create().show();
			}
			break;
		case 13: 
			main.showToast(main.getResources().getString(
					R.string.setting_toast_downloadFail));
			main.progressDialog.dismiss();
			break;
		case 11:
			main.showToast(this.main.getResources().getString(
					R.string.setting_toast_failGetServerInfo));
			break;
		case 12:
			main.progressDialog.dismiss();
			AppUtils.installApk((File) message.obj, this.main);
			break;
			
		}
	}

    final Main main;
}
