/*
 * First-run guide of three pages in a ViewFlipper, paged by horizontal swipes. If initFlag is
 * already set, it opens Main at once; otherwise a touch on the third page sets initFlag and opens
 * Main. On its first run it also creates the shortcut once, guarded by shortcutFlag.
 */
package com.obvino.gesturedialer.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.e.AppUtils;

import net.youmi.android.appoffers.YoumiOffersManager;

public class Splash extends Activity {
	private ViewFlipper flipper;
	private float downX;	
	private float upX;
	private int currentPage;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private boolean initialized;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		net.youmi.android.a.a(this,"YOUR_YOUMI_APP_ID","YOUR_YOUMI_APP_SECRET");
		YoumiOffersManager.init(this, "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET");
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		editor=prefs.edit();
		initialized = prefs.getBoolean("initFlag", false);
		if (initialized) {
			finish();
			Intent intent = new Intent(this, Main.class);
			startActivity(intent);
		}
		// Create the shortcut only once
		if(!prefs.getBoolean("shortcutFlag", false)){
			AppUtils.createShortcut(this);
			editor.putBoolean("shortcutFlag", true);
			editor.commit();
		}
		setContentView(R.layout.splash);
		flipper=(ViewFlipper)findViewById(R.id.viewFlipper);
		// currentPage starts at 1 and the swipe checks keep it between 1 and 3.
		currentPage=1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			// Any touch down on page 3 ends the guide, before a swipe there can turn the page.
			if(currentPage==3) {
				editor.putBoolean("initFlag", true);
				editor.commit();
				finish();
				Intent intent = new Intent(this, Main.class);
				startActivity(intent);
				
			}
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getX();
			// The fade animations are set on every lift, before any page change.
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
			// Up to the right of down goes back unless on page 1; up to the left goes forward
			// unless on page 3, so a left swipe on page 2 moves to page 3.
			if (upX > downX && currentPage>=2) {		
				currentPage--;
				flipper.showPrevious();
			}
			if (upX < downX && currentPage<=2) {
				currentPage++;
				flipper.showNext();								
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
