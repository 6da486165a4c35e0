/*
 * Runnable that shows Main's tip listing the c, m and o gestures on photos.
 */
package com.obvino.gesturedialer.ui;

final class MainGestureTipRunnable implements Runnable {
	MainGestureTipRunnable(Main main) { this.main = main; }
	public final void run() {
        main.showTip("您现在在照片上划 \"c\" 就可以打电话,划 \"m\" 就可以发短信了~" + '\n'
		+"划 \"o\" 修改当前联系人哦~");
	}
	
	final Main main;
}
