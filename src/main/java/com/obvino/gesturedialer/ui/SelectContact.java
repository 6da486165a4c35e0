/*
 * Shows a progress dialog, then runs SelectContactLoader on a new thread with this activity.
 * listView, adapter, handler and progressDialog are package-private, so classes in this package
 * can reach them. handler is created while the activity is constructed on the main thread, so
 * anything posted to it runs on that thread.
 */
package com.obvino.gesturedialer.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.obvino.gesturedialer.a.ContactAdapter;

/**
 * Lists the phone's contacts with a mobile number; a tap returns that number under "number".
 */
public class SelectContact extends Activity {
	ListView listView;
	ContactAdapter adapter;
	Handler handler = new Handler();
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
		progressDialog = ProgressDialog.show(this, null, "正在读取联系人…");
		new Thread(new SelectContactLoader(this)).start();
	}
}
