// Stand-in for the ad SDK's offers wall: what it tells when points are earned.
package net.youmi.android.appoffers;

import android.content.Context;

public interface PointsEarnedListener {

	void onPointsEarned(Context context, int points);

}
