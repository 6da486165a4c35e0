/*
 * Click handler that closes the RewardOffersSample it was built with by calling finish on it.
 */
package com.obvino.gesturedialer.ui;

import android.view.View;

/**
 * 关闭界面监听
 */
final class FinishListener implements View.OnClickListener {

	final RewardOffersSample activity;

	FinishListener(RewardOffersSample rewardoffersample) {
		activity = rewardoffersample;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
