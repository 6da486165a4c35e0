/*
 * Click handler that resets the point balance through PointsManager, then calls refresh on its
 * RewardOffersSample after the reset completes.
 */
package com.obvino.gesturedialer.ui;

import android.view.View;

import com.obvino.gesturedialer.e.PointsManager;

/**
 * 重置积分监听
 * 
 */
final class ResetPointsListener implements View.OnClickListener {

	final RewardOffersSample activity;

	ResetPointsListener(RewardOffersSample rewardoffersample) {
		activity = rewardoffersample;
	}

	public final void onClick(View view) {
        PointsManager.resetPoints(activity);
        this.activity.refresh();
	}

}
