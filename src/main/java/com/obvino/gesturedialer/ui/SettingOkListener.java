/*
 * OK button listener for Setting's message dialogs; onClick is empty, so a press only closes the
 * dialog.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

final class SettingOkListener implements DialogInterface.OnClickListener {
		SettingOkListener(Setting setting) {
			this.setting = setting;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
		}

		final Setting setting;
   

}
