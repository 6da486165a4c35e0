/*
 * Click handler that opens the Youmi offer wall for its RewardOffersSample, passing mode 0 and the
 * PointsManager instance from getInstance as the arguments to showOffers.
 */
package com.obvino.gesturedialer.ui;

import android.view.View;

import com.obvino.gesturedialer.e.PointsManager;

import net.youmi.android.appoffers.YoumiOffersManager;

/**
 * 展示广告监听
 */
final class ShowOffersListener implements View.OnClickListener {

	final RewardOffersSample activity;

	ShowOffersListener(RewardOffersSample rewardoffersample) {
		activity = rewardoffersample;
	}

	public final void onClick(View view) {
		int mode = 0;
		YoumiOffersManager.showOffers(activity, mode, PointsManager.getInstance());
	}
}
