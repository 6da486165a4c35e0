/*
 * Cancel button for Setting's clear-contacts confirmation; onClick is empty, so a press closes the
 * dialog and nothing is deleted.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

final class ClearContactsCancelListener implements DialogInterface.OnClickListener {
	 ClearContactsCancelListener(Setting setting) {
			this.setting = setting;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
		}

		final Setting setting;

}
