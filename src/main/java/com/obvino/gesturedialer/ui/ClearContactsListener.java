/*
 * Confirm button for the clear-contacts dialog: it calls ContactDao.deleteAll, deletes the
 * GestureDialer folder on external storage through AppUtils, then finishes Setting and opens
 * AddContact.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;
import android.os.Environment;

import com.obvino.gesturedialer.b.a.ContactDao;
import com.obvino.gesturedialer.e.AppUtils;

import java.io.File;

final class ClearContactsListener implements DialogInterface.OnClickListener {
	 ClearContactsListener(Setting setting) {
			this.setting = setting;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			(new ContactDao(setting)).deleteAll();
			// The folder is the external storage root followed by GestureDialer/.
			String path = Environment.getExternalStorageDirectory() + "/GestureDialer/";
			AppUtils.deleteFile(new File(path));
			setting.finish();
			// finish() does not stop this method, so AddContact still starts after Setting is
			// marked to close.
			setting.openActivity(AddContact.class);
		}

		final Setting setting;

}
