/*
 * Click handler that spends 10 points through PointsManager for its RewardOffersSample, then calls
 * refresh on that activity once the points are spent.
 */
package com.obvino.gesturedialer.ui;

import android.view.View;

import com.obvino.gesturedialer.e.PointsManager;

/**
 * 兑换积分监听
 */
final class ExchangePointsListener implements View.OnClickListener {

    final RewardOffersSample activity;

    ExchangePointsListener(RewardOffersSample rewardoffersample) {
        activity = rewardoffersample;
    }

    public final void onClick(View view) {        
        PointsManager.spendPoints(activity, 10);
        this.activity.refresh();
    }
}
