/*
 * Checks the points screen RewardOffersSample end to end. Points go into the PointsManager
 * singleton before the activity is built, and clicks go through findViewById().performClick().
 * Results are read back from the labels, from PointsManager.queryPoints and from the "deadline"
 * long in the screen's preferences, which the tier test shows is the "config" file. The traced
 * prices are 60 points for one month, 120 for three, 200 for six, 300 for permanent removal
 * (stored as Long.MAX_VALUE) and 10 per exchange click.
 */
package com.obvino.gesturedialer.ui;

import static com.obvino.gesturedialer.ui.Fixture.dialog;
import static com.obvino.gesturedialer.ui.Fixture.dialogTitle;
import static com.obvino.gesturedialer.ui.Fixture.idle;
import static com.obvino.gesturedialer.ui.Fixture.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.e.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RewardOffersTest {

	/**
	 * Points are earned before setup(), because the first label checks run right after creation
	 * with no reload.
	 */
	private static RewardOffersSample start(int points) {
		PointsManager.getInstance().onPointsEarned(RuntimeEnvironment.getApplication(), points);
		return Robolectric.buildActivity(RewardOffersSample.class).setup().get();
	}

	private static String text(RewardOffersSample screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void click(RewardOffersSample screen, int id) {
		screen.findViewById(id).performClick();
	}

	/**
	 * Calendar.add clamps the day, so 31 January plus one month gives the last day of February.
	 * The exact assertEquals checks in the tier test hold only because the screen's month
	 * arithmetic gives the same results.
	 */
	private static long monthsFrom(long start, int months) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(start);
		cal.add(Calendar.MONTH, months);
		return cal.getTimeInMillis();
	}

	@Test
	public void earnedPointsBuyAMonthWithoutAds() {
		RewardOffersSample screen = start(75);
		assertEquals("当前积分:75", text(screen, R.id.ro_tv_points));
		assertEquals("广告条:未去除", text(screen, R.id.ro_tv_deadline));
		click(screen, R.id.ro_bt_offers); // the stand-in wall earns nothing
		click(screen, R.id.ro_bt_reload);
		assertEquals("当前积分:75", text(screen, R.id.ro_tv_points));

		// The screen reads the clock during the click, so the deadline can only be bounded: at
		// least one month past the time before the click and at most one month past the time after
		// it.
		long before = System.currentTimeMillis();
		click(screen, R.id.ro_bt_removeads);
		assertEquals("当前积分:15", text(screen, R.id.ro_tv_points));
		assertEquals("已为您去除一个月的广告条,谢谢支持!", dialogTitle());
		long deadline = screen.preferences.getLong("deadline", 0);
		assertTrue(deadline >= monthsFrom(before, 1) && deadline <= monthsFrom(System.currentTimeMillis(), 1));
		assertTrue(text(screen, R.id.ro_tv_deadline).startsWith("广告条去除至:"));

		// 75 minus 60 left 15. One exchange takes 10, leaving 5, and the second click is refused
		// without changing the balance.
		click(screen, R.id.ro_bt_exchange);
		assertEquals(5, PointsManager.queryPoints(screen));
		click(screen, R.id.ro_bt_exchange); // 5 can't pay 10
		assertEquals(5, PointsManager.queryPoints(screen));
		click(screen, R.id.ro_bt_reset);
		assertEquals("当前积分:0", text(screen, R.id.ro_tv_points));
		click(screen, R.id.ro_bt_close);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void tiersExtendTheStoredDeadline() {
		// One day ahead (86400000 ms), so the stored deadline is still in the future and each
		// purchase must extend it rather than count from now.
		long stored = System.currentTimeMillis() + 86400000L;
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putLong("deadline", stored).commit();
		// 59 is one point below the threshold named in the toast, so the click must change neither
		// the points nor the deadline.
		RewardOffersSample screen = start(59);
		click(screen, R.id.ro_bt_removeads);
		assertEquals("积分超过60分,才可以去广告哦", ShadowToast.getTextOfLatestToast());
		assertEquals(stored, screen.preferences.getLong("deadline", 0));
		assertEquals(59, PointsManager.queryPoints(screen));

		// Each pair is points earned and months bought. Resetting first makes the balance exactly
		// the tier's price, so the expected remainder is 0.
		int[][] tiers = {{120, 3}, {200, 6}};
		for (int[] tier : tiers) {
			PointsManager.resetPoints(screen);
			PointsManager.getInstance().onPointsEarned(screen, tier[0]);
			click(screen, R.id.ro_bt_removeads);
			assertEquals(0, PointsManager.queryPoints(screen));
			assertEquals(monthsFrom(stored, tier[1]), screen.preferences.getLong("deadline", 0));
			// The next tier extends from this result, so the six months are added on top of the
			// three.
			stored = monthsFrom(stored, tier[1]);
		}
	}

	@Test
	public void permanentRemovalClosesScreenAndSettingsSaysSo() {
		// 320 minus the 300 spent leaves the 20 checked below.
		RewardOffersSample screen = start(320);
		click(screen, R.id.ro_bt_removeads);
		assertEquals(20, PointsManager.queryPoints(screen));
		assertEquals(Long.MAX_VALUE, screen.preferences.getLong("deadline", 0));
		assertEquals("广告条:已永久去除", text(screen, R.id.ro_tv_deadline));
		// Permanent removal keeps the screen open behind its dialog; only the positive button
		// finishes it, once idle() has run.
		assertFalse(screen.isFinishing());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(screen.isFinishing());

		// A fresh Setting reads the same stored deadline, so its remove-ads row shows a dialog
		// instead of opening the points screen; next() returning null confirms that no activity
		// was started.
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.rl_setting_del_ad).performClick();
		assertEquals("已为您永久去除广告条!谢谢您的支持!", dialogTitle());
		assertEquals(null, next());
	}
}
