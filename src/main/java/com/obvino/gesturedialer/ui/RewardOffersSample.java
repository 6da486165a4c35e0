/*
 * Screen for the points balance and the ad-free deadline. Each button gets its own listener class,
 * which is handed this activity. refresh reloads the balance from PointsManager and the "deadline"
 * value from the config preferences into two text views, and it runs on every onResume.
 * showMessage shows a dialog titled with the message, with a single OK button.
 */
package com.obvino.gesturedialer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.e.PointsManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Points screen: earn points on the offers wall, and spend them to remove the ad banner.
 */
public class RewardOffersSample extends Activity {
	SharedPreferences preferences;
	/**
	 * config/"deadline": Long.MIN_VALUE when none is stored, Long.MAX_VALUE for ever.
	 */
	Long deadline;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reward_offers);
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		findViewById(R.id.ro_bt_offers).setOnClickListener(new ShowOffersListener(this));
		findViewById(R.id.ro_bt_exchange).setOnClickListener(new ExchangePointsListener(this));
		findViewById(R.id.ro_bt_reset).setOnClickListener(new ResetPointsListener(this));
		findViewById(R.id.ro_bt_reload).setOnClickListener(new ReloadListener(this));
		findViewById(R.id.ro_bt_removeads).setOnClickListener(new RemoveAdsListener(this));
		findViewById(R.id.ro_bt_close).setOnClickListener(new FinishListener(this));
	}

	// Also on return from the offers wall, so earned points show.
	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	void refresh() {
		// This uses the same default as Main.onResume, so both agree that no stored value means
		// the banner is shown.
		deadline = Long.valueOf(preferences.getLong("deadline", Long.MIN_VALUE));
		((TextView) findViewById(R.id.ro_tv_points)).setText("当前积分:" + PointsManager.queryPoints(this));
		String text;
		if (deadline.longValue() == Long.MIN_VALUE) {
			text = "广告条:未去除";
		} else if (deadline.longValue() == Long.MAX_VALUE) {
			text = "广告条:已永久去除";
		} else {
			// Any other value is read as a time in milliseconds and shown as a day in the device's
			// time zone, in yyyy-MM-dd form.
			text = "广告条去除至:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(deadline.longValue()));
		}
		((TextView) findViewById(R.id.ro_tv_deadline)).setText(text);
	}

	void showMessage(String message) {
		new AlertDialog.Builder(this).setIcon(R.drawable.dialog_tip_icon).setTitle(message)
				.setPositiveButton(R.string.alert_dialog_ok, new NoOpDialogListener(this)).create().show();
	}
}
