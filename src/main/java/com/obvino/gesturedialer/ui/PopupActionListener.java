/*
 * Handles taps on Main's contact popup: the tapped view's tag carries the list position and its id
 * picks the action. The photo and number actions open AddContact with the selected number and an
 * update type, then finish Main. Delete removes the number from the contact database and its image
 * files, reloads the list, then either falls back to AddContact or refreshes the selection.
 */
package com.obvino.gesturedialer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.e.Logger;

import java.io.File;

/**
 * 弹出窗口响应方法
 * 1、更换联系人照片
 * 2、修改联系人电话号码
 * 3、删除联系人
 */
final class PopupActionListener implements View.OnClickListener {

	final Main activity;

	PopupActionListener(Main main) {
		activity = main;
		
	}

	public final void onClick(View v) {
		// The tag must be an Integer; a missing or non-Integer tag throws here before the popup is
		// dismissed.
		final int position = (Integer) v.getTag();
		activity.dismissPopup();
		switch (v.getId()) {
		case R.id.iv_popup_window_details: {
			Logger.logInfo("MainActivity", "换照片 " + position);
			Intent intent = new Intent(activity, AddContact.class);
			intent.putExtra("phoneNumber", activity.selectedNumber);
			intent.putExtra("type", "updateImage");
			intent.putExtra("SourceActivity", 1);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
		case R.id.iv_popup_window_edit: {
			Logger.logInfo("MainActivity", "改号码  " + position);
			Intent intent = new Intent(activity, AddContact.class);
			intent.putExtra("phoneNumber", activity.selectedNumber);
			intent.putExtra("type", "updateNumber");
			intent.putExtra("SourceActivity", 1);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
		case R.id.iv_popup_window_delete: {
			Logger.logInfo("MainActivity", "删除 " + position);
			boolean flag = activity.contactDb.deleteNumber(activity.selectedNumber);
			String toastMessage = activity.getResources().getString(
					R.string.main_toast_delfail);
			if (flag) {
				// 删除联系人的大图和缩略图
				String imagePath_c = activity.photoDir + activity.selectedNumber + "_c.jpg";
				String imagePath_t = activity.photoDir + activity.selectedNumber + "_t.jpg";
				(new File(imagePath_c)).delete();
				(new File(imagePath_t)).delete();
				toastMessage = activity.getResources().getString(
						R.string.main_toast_delsuccess);
				Toast.makeText(activity, toastMessage, Toast.LENGTH_LONG).show();
				activity.nameList = activity.contactDb.getAllNumbers();
				activity.adapter.setItems(activity.nameList);
				activity.adapter.notifyDataSetChanged();
				// With no contacts left, the photo is cleared and AddContact opens in place of
				// Main.
				if (activity.nameList.size() == 0) {
					activity.photoView.setImageResource(0);
					activity.openActivity(AddContact.class, 1);
					activity.finish();
				} else {
					activity.dismissPopup();
					activity.refreshSelection(position);
				}
			} else {
				Toast.makeText(activity, toastMessage, Toast.LENGTH_LONG).show();
			}
			break;
		}
		}
	}
}
