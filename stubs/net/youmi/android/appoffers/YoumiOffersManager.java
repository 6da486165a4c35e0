// Stand-in for the ad SDK's offers wall, which can't be had here. It shows no offers and earns
// nothing: points reach the listener only through a test's own call.
package net.youmi.android.appoffers;

import android.content.Context;
import android.widget.Toast;

public final class YoumiOffersManager {

	public static void init(Context context, String appId, String appSecret) {
	}

	public static void showOffers(Context context, int mode, PointsEarnedListener listener) {
		Toast.makeText(context, "积分墙暂无可用任务", Toast.LENGTH_SHORT).show();
	}

}
