/*
 * Cancel button for Setting's update dialog; onClick is empty, so the dialog closes and no
 * download starts.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
		UpdateCancelListener(SettingHandler settinghandler) {
			handler = settinghandler;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			
		}
		final SettingHandler handler;
	}
