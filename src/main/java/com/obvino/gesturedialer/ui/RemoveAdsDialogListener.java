/*
 * Positive-button handler for the permanent ad-removal dialog built by RemoveAdsListener; pressing
 * it finishes the RewardOffersSample that listener holds.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

final class RemoveAdsDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final RemoveAdsListener listener;

	RemoveAdsDialogListener(RemoveAdsListener removeadslistener) {
		listener = removeadslistener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		listener.activity.finish();
	}
}
