/*
 * Keeps one integer balance under the key "points" in the private preferences file "points", and
 * every static helper reads or writes that same value. The singleton exists so that it can be
 * registered as the earned-points listener, and its callback adds to the stored balance.
 */
package com.obvino.gesturedialer.e;

import android.content.Context;
import android.content.SharedPreferences;

import net.youmi.android.appoffers.PointsEarnedListener;

/**
 * Points kept on the device. The one instance is handed to the offers wall to receive earned
 * points.
 */
public final class PointsManager implements PointsEarnedListener {

	private static final PointsManager instance = new PointsManager();

	private PointsManager() {
	}

	public static PointsManager getInstance() {
		return instance;
	}

	private static SharedPreferences points(Context context) {
		return context.getSharedPreferences("points", Context.MODE_PRIVATE);
	}

	public static int queryPoints(Context context) {
		return points(context).getInt("points", 0);
	}

	// 积分不足时不扣分,返回 false
	public static boolean spendPoints(Context context, int amount) {
		int current = queryPoints(context);
		// An amount larger than the balance leaves the balance untouched, while an equal amount
		// brings it to 0. The returned flag is commit's success.
		if (current < amount) return false;
		return points(context).edit().putInt("points", current - amount).commit();
	}

	public static void resetPoints(Context context) {
		points(context).edit().putInt("points", 0).commit();
	}

	@Override
	public final void onPointsEarned(Context context, int amount) {
		points(context).edit().putInt("points", queryPoints(context) + amount).commit();
	}

}
