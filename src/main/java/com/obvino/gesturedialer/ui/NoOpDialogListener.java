/*
 * Dialog button handler whose onClick takes no action, so pressing the button runs only the
 * dialog's own handling.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

/**
 * 空dialog监听
 * 
 */
final class NoOpDialogListener implements DialogInterface.OnClickListener {

	final RewardOffersSample activity;

	NoOpDialogListener(RewardOffersSample rewardoffersample) { 
		this.activity = rewardoffersample;
	}

	public final void onClick(DialogInterface dialog, int which) {

	}
}
