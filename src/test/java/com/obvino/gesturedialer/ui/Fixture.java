/*
 * Static helpers the UI tests share: a DAO on the test application, the external photo folder that
 * AddContact and Main use, a way to seed contacts together with photo files, the next started
 * activity, the latest alert dialog, and a loop that runs the main looper while a background
 * thread works.
 */
package com.obvino.gesturedialer.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.obvino.gesturedialer.b.a.ContactDao;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

/** What the tests share: stored contacts with photos, started activities, dialogs, waiting. */
final class Fixture {

	static String photoDir() {
		return Environment.getExternalStorageDirectory() + "/GestureDialer/";
	}

	static ContactDao dao() {
		return new ContactDao(RuntimeEnvironment.getApplication());
	}

	/** Stores the number with a w x h photo and a thumbnail, as AddContact leaves them. */
	static void addContact(String number, int w, int h) throws Exception {
		dao().addNumber(number);
		new File(photoDir()).mkdirs();
		writeJpeg(w, h, photoDir() + number + "_c.jpg");
		// The thumbnail is written at full size, unlike the 100-pixel one AddContact makes, so
		// tests can tell a rewritten thumbnail from a seeded one.
		writeJpeg(w, h, photoDir() + number + "_t.jpg");
	}

	static File writeJpeg(int w, int h, String path) throws Exception {
		FileOutputStream out = new FileOutputStream(path);
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return new File(path);
	}

	/**
	 * Each call removes the returned intent from the queue, so repeated calls walk through the
	 * started activities, and null means none is left.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static CharSequence dialogTitle() {
		return shadowOf(dialog()).getTitle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until a background thread's result shows. */
	static <T> T await(Supplier<T> result) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			idle();
			T t = result.get();
			// Both null and Boolean.FALSE count as not ready, so the supplier may return either an
			// object or a flag. 200 tries about 25 ms apart give roughly five seconds before the
			// test fails.
			if (t != null && !Boolean.FALSE.equals(t)) return t;
			Thread.sleep(25);
		}
		fail("timed out");
		// Never reached, because fail throws first.
		return null;
	}
}
