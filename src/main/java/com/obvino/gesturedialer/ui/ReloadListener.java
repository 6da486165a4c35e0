/*
 * Click handler that only asks its RewardOffersSample to refresh, doing nothing else.
 */
package com.obvino.gesturedialer.ui;

import android.view.View;

/**
 * 刷新列表监听
 * 
 */
final class ReloadListener implements View.OnClickListener {

	final RewardOffersSample activity;

	ReloadListener(RewardOffersSample activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.refresh();
	}
}
