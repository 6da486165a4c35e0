/*
 * Walks the first-start guide of Splash. The first launch shows page 0 of the flipper and
 * broadcasts one install-shortcut intent that points back at Splash. Horizontal swipes move
 * between the three pages, and a press on the last page finishes Splash, starts Main and sets
 * initFlag. Later launches check that flag and go straight to Main.
 */
package com.obvino.gesturedialer.ui;

import static com.obvino.gesturedialer.ui.Fixture.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.obvino.gesturedialer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private static void touch(Splash splash, int action, float x) {
		// obtain(downTime, eventTime, action, x, y, metaState): only x matters to the swipes, and
		// y stays at 100.
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
	}

	private static void swipe(Splash splash, float fromX, float toX) {
		touch(splash, MotionEvent.ACTION_DOWN, fromX);
		touch(splash, MotionEvent.ACTION_UP, toX);
	}

	private static long shortcuts() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
	}

	@Test
	public void guideOnFirstStartThenStraightToMain() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ViewFlipper flipper = splash.findViewById(R.id.viewFlipper);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals(1, shortcuts());
		Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Splash.class.getName(), ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());

		swipe(splash, 50, 200); // right on page 1: stays
		assertEquals(0, flipper.getDisplayedChild());
		// A leftward swipe (200 to 50) moves to the next page, and a rightward one goes back.
		swipe(splash, 200, 50);
		assertEquals(1, flipper.getDisplayedChild());
		swipe(splash, 50, 200);
		assertEquals(0, flipper.getDisplayedChild());
		swipe(splash, 200, 50);
		swipe(splash, 200, 50);
		assertEquals(2, flipper.getDisplayedChild());
		// Reaching the last page starts nothing by itself.
		assertEquals(null, next());

		// A single press on the last page ends the guide.
		touch(splash, MotionEvent.ACTION_DOWN, 100);
		assertTrue(splash.isFinishing());
		assertEquals(Main.class.getName(), next().getComponent().getClassName());
		assertTrue(splash.getSharedPreferences("config", 0).getBoolean("initFlag", false));

		// initFlag is now true, so the second start skips the guide and finishes at once. The
		// shortcut count stays 1 across both starts, so no second shortcut is sent.
		Splash again = Robolectric.buildActivity(Splash.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(Main.class.getName(), next().getComponent().getClassName());
		assertEquals(1, shortcuts());
	}
}
