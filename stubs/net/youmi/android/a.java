// Stand-in for the ad SDK, which can't be had here: its start-up call, doing nothing.
package net.youmi.android;

import android.content.Context;

public final class a {

	public static void a(Context context, String appId, String appSecret) {
	}

}
