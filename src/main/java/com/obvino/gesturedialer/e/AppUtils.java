/*
 * Static helpers shared by the screens: parse the update description from a stream, read the
 * installed versionName, start the update check on a background thread, launch the package
 * installer, delete a file tree, show the about dialog and ask the launcher for a home-screen
 * shortcut. The only shared state is the static updateInfo. The other helpers keep nothing between
 * calls, so they need no particular call order.
 */
package com.obvino.gesturedialer.e;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Xml;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.c.UpdateInfo;
import com.obvino.gesturedialer.ui.Splash;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;

public final class AppUtils {

	/**
	 * Last update info read from the server, written by UpdateChecker.
	 */
	public static UpdateInfo updateInfo;

	/**
	 * Reads the update file: &lt;info&gt;&lt;version/&gt;&lt;note/&gt;&lt;url/&gt;&lt;/info&gt;.
	 */
	public static UpdateInfo parseUpdateInfo(InputStream in) throws Exception {
		// A tag that never appears leaves that field at UpdateInfo's default. A repeated tag
		// overwrites the earlier value, so the last one wins. Tags are matched at any depth, not
		// only directly under the root.
		UpdateInfo info = new UpdateInfo();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			// nextText reads the element's text and leaves the parser on its end tag, so next()
			// carries on after that element.
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) continue;
				String name = parser.getName();
				if ("version".equals(name)) {
					info.setVersion(parser.nextText());
				} else if ("note".equals(name)) {
					info.setNote(parser.nextText());
				} else if ("url".equals(name)) {
					info.setUrl(parser.nextText());
				}
			}
		} finally {
			// The stream is closed in every case, parse failure included, and the exception still
			// reaches the caller, who must not use in afterwards.
			in.close();
		}
		return info;
	}

	// 获取当前版本号(清单文件中的 versionName)
	public static String getAppVersion(Context context) {
		try {
			// A missing package or any other failure gives the empty string, which showAbout then
			// prints after the app name.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Checks on a new thread; the result arrives on the handler as code 10, 11 or 14.
	 */
	public static void checkUpdate(Context context, Handler handler) {
		new Thread(new UpdateChecker(context, handler)).start();
	}

	// 安装下载好的 apk
	public static void installApk(File file, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// Required when context is not an Activity; without it, starting an activity from such a
		// context throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// 删除文件,或文件夹及其中所有内容
	public static void deleteFile(File file) {
		// listFiles returns null for a plain file or an unreadable directory, so recursion stops
		// there and only the delete runs. Children go first because a directory that still has
		// entries cannot be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	public static void showAbout(Context context) {
		new AlertDialog.Builder(context).setIcon(R.drawable.icon).setTitle("关于")
				.setMessage(context.getString(R.string.app_name) + " " + getAppVersion(context)
						+ "\n在联系人照片上划手势,即可打电话、发短信。")
				.setPositiveButton(R.string.alert_dialog_ok, null).create().show();
	}

	// 创建桌面快捷方式,打开 Splash
	public static void createShortcut(Context context) {
		Intent launch = new Intent(context, Splash.class);
		launch.setAction(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		// duplicate=false asks the launcher not to add another icon when one for this app already
		// exists.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.icon));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		context.sendBroadcast(shortcut);
	}

}
