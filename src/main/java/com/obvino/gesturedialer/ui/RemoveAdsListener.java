/*
 * Trades points for ad-free time: it reads the balance, picks one tier by range, spends that
 * tier's cost, extends the deadline, saves it under the deadline preference and refreshes.
 * Balances under 60 only get a toast.
 */
package com.obvino.gesturedialer.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.e.PointsManager;

import java.util.Calendar;

/**
 * 去除广告条
 * 
 */
final class RemoveAdsListener implements View.OnClickListener {
	
	final RewardOffersSample activity;

	RemoveAdsListener(RewardOffersSample activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		int result = PointsManager.queryPoints(activity); // 查积分
		if (result < 60) // 小于60分,不能去广告条
			Toast.makeText(activity, "积分超过60分,才可以去广告哦", Toast.LENGTH_LONG).show();
		else
		{
		    Calendar cal = Calendar.getInstance();

			// Long.MIN_VALUE means no saved deadline, so the extension counts from now; otherwise
			// it counts from the saved deadline, even one already past.
			if (activity.deadline.longValue() != Long.MIN_VALUE) // 有期限
				cal.setTimeInMillis(activity.deadline.longValue()); // 先加上剩余的时间

			// The ranges do not overlap, so only one tier runs; e.g. 130 points spends 120 and
			// adds three months.
			if (result >= 60 && result < 120) {
				// 减积分,去除一个月广告条
				cal.add(Calendar.MONTH, 1);
				PointsManager.spendPoints(activity, 60);
				activity.showMessage("已为您去除一个月的广告条,谢谢支持!");
			}

			if (result >= 120 && result < 200) {
				// 减积分,去除3个月广告条
				cal.add(Calendar.MONTH, 3);
				PointsManager.spendPoints(activity, 120);
				activity.showMessage("已为您去除三个月的广告条,谢谢支持!");
			}

			if (result >= 200 && result < 300) {// 减积分,去除半年广告条
				cal.add(Calendar.MONTH, 6);
				PointsManager.spendPoints(activity, 200);
				activity.showMessage("已为您去除半年的广告条,谢谢支持!");
			}

			// Permanent removal stores Long.MAX_VALUE, replacing any earlier deadline, and the
			// dialog's OK button finishes the activity.
			if (result >= 300) { // 永久去除广告条
				cal.setTimeInMillis(Long.MAX_VALUE);
				PointsManager.spendPoints(activity, 300); // 减积分
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setIcon(R.drawable.dialog_tip_icon);
				dialog.setTitle("已为您永久去除广告条!谢谢您的支持!");
				dialog.setPositiveButton(R.string.alert_dialog_ok,
						new RemoveAdsDialogListener(this));
				dialog.create().show();
			}
			activity.preferences.edit()
					.putLong("deadline", cal.getTimeInMillis()).commit();

			activity.refresh();
		}
	}
}
