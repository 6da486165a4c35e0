/*
 * Handles update-check messages for Setting by code: 10 shows the update note with confirm and
 * cancel buttons, 12 dismisses the progress dialog and installs the downloaded file, 14 reports
 * the latest version, 11 reports a server info failure, and 13 reports a failed download and
 * dismisses the progress dialog. Other codes do nothing.
 */
package com.obvino.gesturedialer.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.c.UpdateInfo;
import com.obvino.gesturedialer.e.AppUtils;

import java.io.File;

final class SettingHandler extends Handler {

    SettingHandler(Setting setting) {
        super();
        this.setting = setting;
    }

    @Override
    public final void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {
            case 10:

                AlertDialog.Builder builder = new AlertDialog.Builder(setting);
                builder.setTitle(setting.getResources().getString(R.string.setting_dialog_title_update));
                // Without an UpdateInfo object, code 10 shows no dialog.
                if (msg.obj != null) {

                    // Kept on Setting so UpdateConfirmListener can hand it to UpdateDownloader.
                    setting.updateInfo = (UpdateInfo) msg.obj;

                    // Literal backslash-r backslash-n pairs become real line breaks, so a note
                    // "a\r\nb" written with backslashes shows on two lines.
                    builder.setMessage(setting.updateInfo.getNote().replace("\\r\\n", "\r\n"));

                    builder.setPositiveButton(setting.getResources().getString(R.string.alert_dialog_ok),
                            new UpdateConfirmListener(this));

                    builder.setNegativeButton(setting.getResources()
                            .getString(R.string.alert_dialog_cancel),
                            new UpdateCancelListener(this));

                    builder.create().show();
                }
                break;

            case 12:
                // progressDialog was created when the check started and shown by
                // UpdateConfirmListener.
                setting.progressDialog.dismiss();
                AppUtils.installApk((File) msg.obj, this.setting);
                break;
            case 14:
            	Toast.makeText(setting, setting.getResources().getString(R.string.setting_toast_latestversion), Toast.LENGTH_LONG).show();
            	break;
	            case 11:
	            	Toast.makeText(setting, setting.getResources().getString(R.string.setting_toast_failGetServerInfo), Toast.LENGTH_LONG).show();
	            	break;
            case 13:
            	Toast.makeText(setting, setting.getResources().getString(R.string.setting_toast_downloadFail), Toast.LENGTH_LONG).show();
            	setting.progressDialog.dismiss();
            	break;
        }
    }

	final Setting setting;
   
}
