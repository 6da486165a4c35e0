/*
 * Robolectric run that finds the app's launcher activity through the package manager, starts it
 * with the intent the home screen would send, and prints the visible view tree. The provider
 * registered first answers queries to the com.android.contacts authority, so screens that read
 * contacts work during the run.
 */
package com.obvino.gesturedialer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import host.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone would: registers the host's contacts provider stand-in, starts the
 * launcher activity the way the home screen does, and prints the screen that comes up.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first matching activity; if no launcher activity is declared, this
		// throws.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(home, 0).get(0);
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, home.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().get();
		System.out.println("Screen: " + type.getSimpleName());
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// Hidden views and all their children are skipped, so the printout shows only what is on
		// screen, indented two spaces per level.
		if (!view.isShown()) return;
		// Views without an id report -1, so only positive ids are looked up by name.
		String id = view.getId() > 0 ? " id/" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
