/*
 * Cancel button for Main's update dialog; onClick is empty, so the dialog closes and no download
 * starts.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

final class MainUpdateCancelListener implements DialogInterface.OnClickListener {
		MainUpdateCancelListener(MainHandler mainhandler) {
			handler = mainhandler;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			
		}
		final MainHandler handler;
	}
