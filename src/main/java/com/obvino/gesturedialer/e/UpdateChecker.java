/*
 * Runs as a Runnable that fetches the update description from the url in the update_url string
 * resource, stores it in AppUtils.updateInfo and reports the result to the handler by message
 * code. Code 11 means the fetch failed, 14 that the remote version string equals the installed
 * one, and 10 that it differs, with the UpdateInfo attached.
 */
package com.obvino.gesturedialer.e;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obvino.gesturedialer.R;

import java.net.HttpURLConnection;
import java.net.URL;

final class UpdateChecker implements Runnable {
	
	Context context;
	Handler handler;

	public UpdateChecker(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			String urlStr = context.getResources().getString(R.string.update_url);
			
			URL url = new URL(urlStr);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(5000);
			
			AppUtils.updateInfo = AppUtils.parseUpdateInfo(con.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.updateInfo = null;
			
			// 发送消息
			Message message = new Message();
			message.what = 11;
			handler.sendMessage(message);
		}
		
		// After a failure updateInfo is null, so only the 11 message is sent.
		if (AppUtils.updateInfo != null) {
			if (AppUtils.getAppVersion(context).equals(AppUtils.updateInfo.getVersion())) {
				// 无新版本
				Message message = new Message();
				message.what = 14;
				handler.sendMessage(message);
			} else {
				// 有新版本
				Message message = new Message();
				message.what = 10;
				message.obj = AppUtils.updateInfo;
				handler.sendMessage(message);
			}
		}
	}
	
}
