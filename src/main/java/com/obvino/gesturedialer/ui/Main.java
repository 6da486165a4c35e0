/*
 * Home screen: loads every stored number from ContactDao into nameList, which backs both the
 * gallery adapter and the selection state in currentIndex and currentName. Start-up, thumbnail
 * selection and deletion all go through refreshSelection, which shows the matching _c.jpg photo.
 * Gestures drawn on the overlay are matched against the raw gestures library and act on the
 * selected number. The handler created in onCreate carries the first-run tips and the update-check
 * result, so it must exist before checkUpdate runs.
 */
package com.obvino.gesturedialer.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.b.a.ContactDao;
import com.obvino.gesturedialer.c.UpdateInfo;
import com.obvino.gesturedialer.e.AppUtils;

import java.util.List;

/**
 * Contacts as photos: thumbnails in the gallery below, the selected one large above, where a drawn
 * gesture calls ("c"), texts ("m") or edits ("o") its number.
 */
public class Main extends Activity {
	SharedPreferences prefs;
	String photoDir;
	ContactDao contactDb;
	List nameList;
	String currentName;
	int currentIndex;
	String selectedNumber;
	ImageAdapter adapter;
	Gallery gallery;
	ImageSwitcher photoView;
	GestureLibrary gestureLibrary;
	String unrecognizedTip;
	View tipView;
	View panel;
	View adView;
	PopupWindow popup;
	ProgressDialog progressDialog;
	UpdateInfo updateInfo;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		photoDir = Environment.getExternalStorageDirectory() + "/GestureDialer/";
		contactDb = new ContactDao(this);
		// The list holds the numbers as Strings, which the casts below rely on.
		nameList = contactDb.getAllNumbers();
		// With no contact stored there is nothing to show: go and add one.
		if (nameList.size() == 0) {
			// Source 1 makes AddContact come back to Main. finish followed by return skips the
			// rest, so this instance never builds its layout, gallery or handler.
			openActivity(AddContact.class, 1);
			finish();
			return;
		}
		setContentView(R.layout.main);
		adView = findViewById(R.id.main_ad);

		photoView = (ImageSwitcher) findViewById(R.id.main_photo);
		photoView.setFactory(new MainImageViewFactory(this));
		photoView.setOnClickListener(new MainPanelToggleClickListener(this));

		adapter = new ImageAdapter(this, nameList);
		gallery = (Gallery) findViewById(R.id.main_gallery);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(new MainItemSelectListener(this));
		gallery.setOnItemLongClickListener(new MainItemLongClickListener(this));

		// load must run before any gesture can be recognized; the names c, m and o are the ones
		// handleGesture acts on.
		gestureLibrary = GestureLibraries.fromRawResource(this, R.raw.gestures);
		gestureLibrary.load();
		unrecognizedTip = getString(R.string.main_tip_unrecognized);
		((GestureOverlayView) findViewById(R.id.main_gesture))
				.addOnGesturePerformedListener(new MainGestureListener(this));

		tipView = findViewById(R.id.main_tip);
		findViewById(R.id.main_tip_hide).setOnClickListener(new MainHideTipClickListener(this));
		panel = findViewById(R.id.main_panel);
		findViewById(R.id.main_bt_setting).setOnClickListener(new MainSettingClickListener(this));
		findViewById(R.id.main_bt_about).setOnClickListener(new MainAboutClickListener(this));
		findViewById(R.id.main_bt_points).setOnClickListener(new MainRewardOffersClickListener(this));

		// This needs gallery and photoView from above, and with at least one number stored, index
		// 0 is valid here.
		refreshSelection(0);

		handler = new MainHandler(this);
		// The tips run while firstRunFlag is missing or true. The long-click tip follows 5000 ms
		// later on the same handler.
		if (prefs.getBoolean("firstRunFlag", true)) {
			handler.post(new MainGestureTipRunnable(this));
			handler.postDelayed(new MainLongClickTipRunnable(this), 5000);
		}
		progressDialog = new ProgressDialog(this);
		// Placed after the handler is created because the check reports back through it.
		AppUtils.checkUpdate(this, handler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adView stays null when onCreate returned early for an empty list.
		if (adView != null) {
			// The banner shows unless the ad-free deadline lies ahead.
			long deadline = prefs.getLong("deadline", Long.MIN_VALUE);
			adView.setVisibility(deadline > System.currentTimeMillis() ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key only opens the panel; hidePanel closes it again.
			panel.setVisibility(View.VISIBLE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Any other name does nothing. currentName holds the selected number and goes straight into
	 * the tel: and smsto: URIs.
	 */
	void handleGesture(String name) {
		if ("c".equals(name)) {
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + currentName)));
		} else if ("m".equals(name)) {
			startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + currentName)));
		} else if ("o".equals(name)) {
			Intent intent = new Intent(this, AddContact.class);
			intent.putExtra("phoneNumber", currentName);
			intent.putExtra("type", "updateNumber");
			intent.putExtra("SourceActivity", 1);
			startActivity(intent);
			// Main finishes here because AddContact reopens it after save, or on back with source
			// 1.
			finish();
		}
	}

	void showTip(String text) {
		((TextView) findViewById(R.id.main_tip_text)).setText(text);
		tipView.setVisibility(View.VISIBLE);
	}

	void hidePanel() {
		panel.setVisibility(View.GONE);
	}

	// Fills the hidden view, then shows it: ImageSwitcher.setImageDrawable does the same, but picks
	// the hidden view from a field that Robolectric's ViewAnimator leaves unchanged.
	void showPhoto(int position) {
		// The switcher has two children, and 1 minus the displayed index picks the hidden one:
		// with child 0 displayed, child 1 is filled.
		ImageView next = (ImageView) photoView.getChildAt(1 - photoView.getDisplayedChild());
		next.setImageDrawable(Drawable.createFromPath(photoDir + nameList.get(position) + "_c.jpg"));
		photoView.showNext();
	}

	void showContactMenu(View anchor, int position) {
		selectedNumber = (String) nameList.get(position);
		View content = LayoutInflater.from(this).inflate(R.layout.popup, null);
		PopupActionListener listener = new PopupActionListener(this);
		// Each button carries the position as its tag, so the single shared listener knows which
		// contact to act on.
		int[] ids = {R.id.iv_popup_window_details, R.id.iv_popup_window_edit, R.id.iv_popup_window_delete};
		for (int id : ids) {
			View button = content.findViewById(id);
			button.setTag(Integer.valueOf(position));
			button.setOnClickListener(listener);
		}
		// Any popup already open is closed first, so at most one is showing at a time.
		dismissPopup();
		popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.showAsDropDown(anchor);
	}

	void dismissPopup() {
		if (popup != null && popup.isShowing()) popup.dismiss();
	}

	// Selects the contact at that position, or the last one when a delete left fewer.
	void refreshSelection(int position) {
		// For example, with 2 numbers left and position 2, the index becomes 1. An empty list
		// would give -1 and get would throw, so callers must deal with the empty case first.
		currentIndex = Math.min(position, nameList.size() - 1);
		currentName = (String) nameList.get(currentIndex);
		gallery.setSelection(currentIndex);
		showPhoto(currentIndex);
	}

	void openActivity(Class<?> activityClass, int source) {
		Intent intent = new Intent(this, activityClass);
		intent.putExtra("SourceActivity", source);
		startActivity(intent);
		// Fade animations replace the default transition for this switch.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}
}
