/*
 * Drives each row of the Setting screen by clicking it, then checks what follows: the started
 * activity intent from next(), launcher broadcasts, dialogs and the "config" preferences. The
 * update test binds a local HttpServer at the host and port of update_url. It serves files whose
 * version element is rewritten per run, so the same files can stand for a newer release or the
 * current one. Update results arrive after the click returns, so dialogs, toasts and intents are
 * waited for through await. The last check runs with no server at all.
 */
package com.obvino.gesturedialer.ui;

import static com.obvino.gesturedialer.ui.Fixture.addContact;
import static com.obvino.gesturedialer.ui.Fixture.await;
import static com.obvino.gesturedialer.ui.Fixture.dao;
import static com.obvino.gesturedialer.ui.Fixture.dialog;
import static com.obvino.gesturedialer.ui.Fixture.dialogTitle;
import static com.obvino.gesturedialer.ui.Fixture.idle;
import static com.obvino.gesturedialer.ui.Fixture.next;
import static com.obvino.gesturedialer.ui.Fixture.photoDir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.e.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private static Setting start() {
		return Robolectric.buildActivity(Setting.class).setup().get();
	}

	private static void click(Setting setting, int row) {
		setting.findViewById(row).performClick();
	}

	/**
	 * A click that starts no activity makes next() give null, so this fails with a
	 * NullPointerException rather than returning a name.
	 */
	private static String startedClass() {
		return next().getComponent().getClassName();
	}

	@Test
	public void rowsDoTheirJobs() {
		Application app = RuntimeEnvironment.getApplication();
		Setting setting = start();
		// With no deadline stored, the remove-ads row opens the points screen.
		click(setting, R.id.rl_setting_del_ad);
		assertEquals(RewardOffersSample.class.getName(), startedClass());

		click(setting, R.id.rl_setting_shortcut);
		// The shortcut row broadcasts the launcher's install action and also reports back through
		// a dialog whose title is the toast string.
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shadowOf(app).getBroadcastIntents().get(0).getAction());
		assertEquals(app.getString(R.string.setting_tosat_shortcut), dialogTitle());

		// Opposite values are stored first, so the guide row's flip of both flags shows up in the
		// checks.
		setting.getSharedPreferences("config", 0).edit().putBoolean("initFlag", true).putBoolean("firstRunFlag", false).commit();
		click(setting, R.id.rl_setting_showGuide);
		assertFalse(setting.getSharedPreferences("config", 0).getBoolean("initFlag", true));
		assertTrue(setting.getSharedPreferences("config", 0).getBoolean("firstRunFlag", false));

		click(setting, R.id.rl_setting_about);
		assertEquals("关于", dialogTitle());
		// The about message carries version 1.0, the same version the update test treats as
		// current.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("1.0"));

		click(setting, R.id.rl_setting_addcontact);
		Intent add = next();
		assertEquals(AddContact.class.getName(), add.getComponent().getClassName());
		// Setting passes SourceActivity 2 to AddContact and finishes itself after starting it.
		assertEquals(2, add.getIntExtra("SourceActivity", 0));
		assertTrue(setting.isFinishing());

		// The back button and the hardware back key both lead to Main and finish the screen. Each
		// needs a fresh Setting, because the previous one is already finishing.
		Setting back = start();
		click(back, R.id.setting_bt_back);
		assertEquals(Main.class.getName(), startedClass());
		assertTrue(back.isFinishing());
		Setting backKey = start();
		backKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Main.class.getName(), startedClass());
		assertTrue(backKey.isFinishing());
	}

	@Test
	public void clearContactsAsksFirst() throws Exception {
		addContact("13800000001", 40, 30);
		Setting setting = start();
		click(setting, R.id.rl_setting_clearContacts);
		// Negative leaves the contact and the screen as they were.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(dao().hasNumber("13800000001"));
		assertFalse(setting.isFinishing());

		click(setting, R.id.rl_setting_clearContacts);
		// Positive deletes every stored number and the photo folder, then moves on to AddContact.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, dao().getAllNumbers().size());
		assertFalse(new File(photoDir()).exists());
		assertEquals(AddContact.class.getName(), startedClass());
		assertTrue(setting.isFinishing());
	}

	/** Serves the update stand-in's folder at update_url, with the version replaced by the given one. */
	private static HttpServer serve(String version) throws Exception {
		// The server binds the host and port taken from update_url, so the app reaches it
		// unchanged. Request paths map onto files under stubs/update-server, relative to the
		// working directory.
		Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.update_url));
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext("/", exchange -> {
			byte[] body = Files.readAllBytes(Paths.get("stubs/update-server" + exchange.getRequestURI().getPath()));
			if (exchange.getRequestURI().getPath().endsWith(".xml")) {
				// Only .xml replies have their version element rewritten, so the same files
				// describe a newer release (1.1) or the current one (1.0).
				body = new String(body, "UTF-8").replaceAll("<version>.*</version>", "<version>" + version + "</version>").getBytes("UTF-8");
			}
			// Passing the length up front makes the server send a fixed Content-Length reply
			// rather than a chunked one.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static String toastAfter(Runnable action) throws Exception {
		// Resetting first stops an earlier toast from satisfying the wait.
		ShadowToast.reset();
		action.run();
		return await(() -> ShadowToast.getTextOfLatestToast());
	}

	/** OK on the update dialog shows progress, downloads the apk and hands it to the installer. */
	private static void confirmAndInstall() throws Exception {
		// The offer dialog appears only after the server has answered, so it is waited for rather
		// than read at once.
		AlertDialog offer = await(() -> dialog() != null && dialog().isShowing() ? dialog() : null);
		assertEquals("1. 手势识别更准确\r\n2. 修正若干问题", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = await(() -> next());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's path must point at a file whose content matches the apk that was
		// served.
		assertTrue(Files.readString(Paths.get(install.getData().getPath())).startsWith("Placeholder apk"));
	}

	@Test
	public void updateCheckFromSettingsAndMain() throws Exception {
		Setting setting = start();
		HttpServer server = serve("1.1");
		try {
			click(setting, R.id.rl_setting_autoUpdate);
			confirmAndInstall();
			assertFalse(setting.progressDialog.isShowing());

			// Main is started with one stored contact, and it offers the same update without any
			// click.
			addContact("13800000001", 40, 30);
			Main main = Robolectric.buildActivity(Main.class).setup().get();
			confirmAndInstall();
			assertFalse(main.progressDialog.isShowing());
		} finally {
			server.stop(0);
		}
		server = serve("1.0");
		try {
			assertEquals(setting.getString(R.string.setting_toast_latestversion), toastAfter(() -> click(setting, R.id.rl_setting_autoUpdate)));
		} finally {
			server.stop(0);
		}
		// With no server listening, the check fails and AppUtils.updateInfo is left null.
		assertEquals(setting.getString(R.string.setting_toast_failGetServerInfo), toastAfter(() -> click(setting, R.id.rl_setting_autoUpdate)));
		assertEquals(null, AppUtils.updateInfo);
	}
}
