/*
 * Downloads the file named by an UpdateInfo url into the root of external storage and tells the
 * handler the outcome. Code 12 carries the saved File in obj once all bytes are written and both
 * streams are closed. Code 13 reports any exception, after closing whichever stream was opened.
 */
package com.obvino.gesturedialer.e;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.obvino.gesturedialer.c.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UpdateDownloader implements Runnable {

	UpdateInfo info;
	Handler handler;
	
	public UpdateDownloader(UpdateInfo info, Handler handler) {
		this.info = info;
		this.handler = handler;
	}

	@Override
	public final void run() {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			String url = info.getUrl();
			URL u = new URL(url);
			HttpURLConnection con = (HttpURLConnection) u.openConnection();
			con.setConnectTimeout(5000);
			
			in = con.getInputStream();
			
			// ".apk.zip" 结尾时去掉 ".zip" 作为文件名
			String fileName;
			// The name is the text after the last slash; for example .../app.apk.zip loses its
			// last four characters, ".zip", and is saved as app.apk.
			if (url.endsWith(".apk.zip")) {
				fileName = url.substring(url.lastIndexOf("/") + 1, url.length() - 4);
			} else {
				fileName = url.substring(url.lastIndexOf("/") + 1);
			}
			File file = new File(Environment.getExternalStorageDirectory(), fileName);
			out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			// read returns -1 at end of stream; only the len bytes read are written, since the
			// final chunk may not fill the buffer.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			out.close();
			in.close();
			
			Message message = new Message();
			message.obj = file;
			message.what = 12;
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			try { if (out != null) out.close(); } catch (Exception ignored) {}
			try { if (in != null) in.close(); } catch (Exception ignored) {}
			
			// 发送消息
			Message message = new Message();
			message.what = 13;
			handler.sendMessage(message);
		}
	}
	
}
