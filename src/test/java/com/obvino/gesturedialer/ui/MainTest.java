/*
 * Robolectric tests for Main with two seeded contacts: FIRST with a 40 x 30 photo and SECOND with
 * a 60 x 20 one. The width of the shown drawable therefore identifies the selected contact.
 * controller sets firstRunFlag before setup, while start turns the tips off and idles the looper
 * so that posted work has run. Gestures are replayed from the app's own library, and the tests
 * read Main's package-private fields directly.
 */
package com.obvino.gesturedialer.ui;

import static com.obvino.gesturedialer.ui.Fixture.addContact;
import static com.obvino.gesturedialer.ui.Fixture.dao;
import static com.obvino.gesturedialer.ui.Fixture.idle;
import static com.obvino.gesturedialer.ui.Fixture.next;
import static com.obvino.gesturedialer.ui.Fixture.photoDir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvino.gesturedialer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private static final String FIRST = "13800000001";
	private static final String SECOND = "13800000002";

	private static ActivityController<Main> controller(boolean firstRun) throws Exception {
		addContact(FIRST, 40, 30);
		addContact(SECOND, 60, 20);
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class);
		// The preference must be written before setup, because onCreate reads firstRunFlag and
		// decides on the tips there.
		controller.get().getSharedPreferences("config", 0).edit().putBoolean("firstRunFlag", firstRun).commit();
		return controller.setup();
	}

	private static Main start() throws Exception {
		Main main = controller(false).get();
		idle();
		return main;
	}

	private static int shownPhotoWidth(Main main) {
		// The intrinsic width of the displayed drawable is the photo's pixel width: 40 for FIRST
		// and 60 for SECOND.
		return ((ImageView) main.photoView.getCurrentView()).getDrawable().getIntrinsicWidth();
	}

	/** Draws the named gesture of the app's own library, a little shaken, on the photo. */
	private static void draw(Main main, float[] points) {
		GestureOverlayView overlay = main.findViewById(R.id.main_gesture);
		for (int i = 0; i < points.length; i += 2) {
			// Points are x,y pairs, so i steps by 2 and the last pair starts at length - 2. That
			// pair sends the up event, the first sends the down, and every other pair is a move.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Alternate points shift by +2 and -2 so that the drawn stroke is not an exact copy of
			// the stored one.
			float shake = (i / 2) % 2 == 0 ? 2 : -2;
			// Event times are i*5 ms, which puts the points 10 ms apart.
			overlay.dispatchTouchEvent(MotionEvent.obtain(0, i * 5L, action, points[i] + shake, points[i + 1] - shake, 0));
		}
		// Two seconds of looper time let the overlay's posted work, including the
		// performed-gesture callback, run before the assertions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static float[] stroke(Main main, String name) {
		// Takes the first stroke of the first stored gesture with that name.
		return main.gestureLibrary.getGestures(name).get(0).getStrokes().get(0).points;
	}

	@Test
	public void stripShowsThumbnailsAndSelectedPhoto() throws Exception {
		Main main = start();
		// The count is the two contacts plus one more slot, which later tests select and
		// long-press at position 2.
		assertEquals(3, main.gallery.getAdapter().getCount());
		assertEquals(FIRST, main.currentName);
		assertEquals(40, shownPhotoWidth(main));
		assertEquals(40, ((ImageView) main.adapter.getView(0, null, main.gallery)).getDrawable().getIntrinsicWidth());

		main.gallery.setSelection(1);
		idle();
		assertEquals(SECOND, main.currentName);
		assertEquals(60, shownPhotoWidth(main));
		main.gallery.setSelection(2); // the add slot keeps the contact shown
		idle();
		assertEquals(SECOND, main.currentName);
	}

	@Test
	public void noContactOpensAddContact() {
		// No contact was seeded, so onCreate leaves for AddContact before building the screen.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(main.isFinishing());
		Intent intent = next();
		assertEquals(AddContact.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("SourceActivity", 0));
	}

	@Test
	public void bannerShowsUnlessDeadlineAhead() throws Exception {
		ActivityController<Main> controller = controller(false);
		View banner = controller.get().findViewById(R.id.main_ad);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// A deadline one minute ahead hides the banner on the next resume, and one a minute in the
		// past shows it again.
		controller.get().prefs.edit().putLong("deadline", System.currentTimeMillis() + 60000).commit();
		controller.pause().resume();
		assertEquals(View.GONE, banner.getVisibility());
		controller.get().prefs.edit().putLong("deadline", System.currentTimeMillis() - 60000).commit();
		controller.pause().resume();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void gesturesCallTextEditOrTip() throws Exception {
		Main main = start();
		// This zigzag is expected to match none of c, m or o, so only the unrecognized tip appears
		// and nothing starts.
		draw(main, new float[] {50, 100, 100, 100, 150, 100, 200, 100, 150, 150, 100, 200, 50, 250, 100, 250, 150, 250, 200, 250});
		assertEquals(View.VISIBLE, main.tipView.getVisibility());
		assertEquals(main.unrecognizedTip, ((TextView) main.findViewById(R.id.main_tip_text)).getText().toString());
		assertEquals(null, next());

		draw(main, stroke(main, "c"));
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + FIRST, call.getDataString());

		draw(main, stroke(main, "m"));
		Intent sms = next();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:" + FIRST, sms.getDataString());

		// The o gesture also finishes Main, which is why it is checked last.
		draw(main, stroke(main, "o"));
		Intent edit = next();
		assertEquals(AddContact.class.getName(), edit.getComponent().getClassName());
		assertEquals("updateNumber", edit.getStringExtra("type"));
		assertEquals(FIRST, edit.getStringExtra("phoneNumber"));
		assertTrue(main.isFinishing());
	}

	private static void longPress(Main main, int position) {
		// Calls the gallery's long-click listener directly for that position rather than
		// simulating a touch.
		main.gallery.getOnItemLongClickListener().onItemLongClick(main.gallery, main.gallery.getSelectedView(), position, position);
	}

	private static void popupClick(Main main, int id) {
		main.popup.getContentView().findViewById(id).performClick();
	}

	@Test
	public void contactMenuDeletesUntilNoneLeft() throws Exception {
		Main main = start();
		longPress(main, 0);
		assertTrue(main.popup.isShowing());
		popupClick(main, R.id.iv_popup_window_delete);
		// Delete closes the popup, removes the number and both photo files, and moves the
		// selection to SECOND, now at index 0.
		assertFalse(main.popup.isShowing());
		assertFalse(dao().hasNumber(FIRST));
		assertFalse(new File(photoDir() + FIRST + "_c.jpg").exists());
		assertFalse(new File(photoDir() + FIRST + "_t.jpg").exists());
		assertEquals(2, main.adapter.getCount());
		assertEquals(SECOND, main.currentName);
		assertEquals(60, shownPhotoWidth(main));
		assertEquals(null, next());

		// Deleting the last number empties the list, which opens AddContact and finishes Main.
		longPress(main, 0);
		popupClick(main, R.id.iv_popup_window_delete);
		assertEquals(0, dao().getAllNumbers().size());
		assertEquals(AddContact.class.getName(), next().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void contactMenuEditsAndAddSlotAdds() throws Exception {
		String[] types = {"updateImage", "updateNumber"};
		int[] buttons = {R.id.iv_popup_window_details, R.id.iv_popup_window_edit};
		// Each round needs a fresh Main because the edit buttons finish it; controller seeds the
		// same two numbers every time.
		for (int i = 0; i < 2; i++) {
			Main main = start();
			longPress(main, 1);
			popupClick(main, buttons[i]);
			Intent edit = next();
			assertEquals(types[i], edit.getStringExtra("type"));
			assertEquals(SECOND, edit.getStringExtra("phoneNumber"));
			assertEquals(1, edit.getIntExtra("SourceActivity", 0));
			assertTrue(main.isFinishing());
		}
		Main main = start();
		// Position 2, the slot after the contacts, opens AddContact instead of the menu.
		longPress(main, 2);
		assertEquals(AddContact.class.getName(), next().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void firstRunTipsAndMenuPanel() throws Exception {
		Main main = controller(true).get();
		idle();
		TextView tip = main.findViewById(R.id.main_tip_text);
		assertEquals(View.VISIBLE, main.tipView.getVisibility());
		assertTrue(tip.getText().toString().contains("\"c\""));
		// Five seconds of looper time release the long-click tip, which was posted with a 5000 ms
		// delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(main.getString(R.string.main_toast_longclicktip), tip.getText().toString());
		// firstRunFlag is false afterwards, which is what keeps the tips from showing again.
		assertFalse(main.prefs.getBoolean("firstRunFlag", true));
		main.findViewById(R.id.main_tip_hide).performClick();
		assertEquals(View.GONE, main.tipView.getVisibility());

		assertEquals(View.GONE, main.panel.getVisibility());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, main.panel.getVisibility());
		main.findViewById(R.id.main_bt_about).performClick();
		assertEquals("关于", Fixture.dialogTitle());
		main.findViewById(R.id.main_bt_points).performClick();
		assertEquals(RewardOffersSample.class.getName(), next().getComponent().getClassName());
		// A click on the photo hides the panel again.
		main.photoView.performClick();
		assertEquals(View.GONE, main.panel.getVisibility());
		main.findViewById(R.id.main_bt_setting).performClick();
		assertEquals(Setting.class.getName(), next().getComponent().getClassName());
		assertTrue(main.isFinishing());

		// start writes firstRunFlag as false, so on this later launch the tip view stays hidden.
		Main later = start();
		assertEquals(View.GONE, later.tipView.getVisibility());
	}
}
