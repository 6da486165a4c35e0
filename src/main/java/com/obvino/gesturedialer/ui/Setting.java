/*
 * Settings screen. One click handler dispatches on view id to return to Main, remove ads or open
 * offers, create a shortcut, open AddContact, confirm clearing contacts, reset the guide flags,
 * check for updates, or show about. Update results come back through SettingHandler, which reads
 * updateInfo and progressDialog from this activity. Leaving by the back button or the back key
 * finishes this screen and reopens Main.
 */
package com.obvino.gesturedialer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.c.UpdateInfo;
import com.obvino.gesturedialer.e.AppUtils;

public class Setting extends Activity implements View.OnClickListener{
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	UpdateInfo updateInfo;
	ProgressDialog progressDialog;
	/**
	 * SettingHandler and the update listeners reach this handler, updateInfo and progressDialog
	 * through package access.
	 */
	Handler handler = new SettingHandler(this);
	
	/**
	 * overridePendingTransition follows startActivity so the fade applies to this start.
	 */
	void openActivity(Class<?> activityClass) {
		startActivity(new Intent(this, activityClass));
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private void showMessageDialog(String message) {
		new AlertDialog.Builder(this).setIcon(R.drawable.dialog_tip_icon).setTitle(message).setPositiveButton(R.string.alert_dialog_ok, new SettingOkListener(this)).create().show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_bt_back:
			finish();
			openActivity(Main.class);
			break;
		case R.id.rl_setting_del_ad:
			// deadline comes from the private config preferences: Long.MAX_VALUE means ads are
			// gone for good, and any other value, including the default Long.MIN_VALUE for a
			// missing key, opens the offers screen.
			long deadline=getSharedPreferences("config", MODE_PRIVATE).getLong("deadline", Long.MIN_VALUE);
			if(Long.MAX_VALUE==deadline){
				showMessageDialog("已为您永久去除广告条!谢谢您的支持!");
			}else{
			    	startActivity(new Intent(this, RewardOffersSample.class));
			    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
			break;
		case R.id.rl_setting_shortcut:
			AppUtils.createShortcut(this);
			showMessageDialog(getResources().getString(R.string.setting_tosat_shortcut));
			break;
		case R.id.rl_setting_addcontact:
			Intent intent = new Intent(this, AddContact.class);
			intent.putExtra("SourceActivity", 2);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
			break;
		case R.id.rl_setting_clearContacts:
			// Nothing is deleted until the user confirms; ClearContactsListener does the clearing.
			new AlertDialog.Builder(this).setIcon(R.drawable.dialog_tip_icon).setTitle(R.string.main_alert_dialog_two_buttons_title).setPositiveButton(R.string.alert_dialog_ok, new ClearContactsListener(this)).setNegativeButton(R.string.alert_dialog_cancel, new ClearContactsCancelListener(this)).create().show();
			break;
		case R.id.rl_setting_showGuide:
			// initFlag false makes Splash show its pages again, and firstRunFlag true is the value
			// MainLongClickTipRunnable clears after showing its tip.
			editor.putBoolean("initFlag", false);
			editor.putBoolean("firstRunFlag", true);
			editor.commit();
			showMessageDialog(getResources().getString(R.string.setting_tosat_showguide));
			break;
		case R.id.rl_setting_autoUpdate:
			// A fresh progress dialog is made on each check, before SettingHandler or
			// UpdateConfirmListener use it.
			progressDialog = new ProgressDialog(this);
			AppUtils.checkUpdate(this, handler);
			break;
		case R.id.rl_setting_about:
			AppUtils.showAbout(this);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// editor is made once here and reused by the show-guide option.
		prefs = getSharedPreferences("config", MODE_APPEND);
		editor = prefs.edit();
		RelativeLayout rlDelAD = (RelativeLayout)findViewById(R.id.rl_setting_del_ad);
		RelativeLayout rlAutoUpdate = (RelativeLayout)findViewById(R.id.rl_setting_autoUpdate);
		RelativeLayout rlClearContacts = (RelativeLayout)findViewById(R.id.rl_setting_clearContacts);
		RelativeLayout rlShortcut = (RelativeLayout)findViewById(R.id.rl_setting_shortcut);
		RelativeLayout rlShowGuide = (RelativeLayout)findViewById(R.id.rl_setting_showGuide);
		RelativeLayout rlAddContact = (RelativeLayout)findViewById(R.id.rl_setting_addcontact);
		RelativeLayout rlAbout = (RelativeLayout)findViewById(R.id.rl_setting_about);
		Button bBack = (Button)findViewById(R.id.setting_bt_back);
		// All eight views share this activity as listener, and onClick tells them apart by id.
		rlDelAD.setOnClickListener(this);
		rlAutoUpdate.setOnClickListener(this);
		rlAddContact.setOnClickListener(this);
		rlClearContacts.setOnClickListener(this);
		rlShortcut.setOnClickListener(this);
		rlShowGuide.setOnClickListener(this);
		rlAbout.setOnClickListener(this);
		bBack.setOnClickListener(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key acts like the back button and reopens Main; returning true stops the
		// default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			openActivity(Main.class);
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
}
