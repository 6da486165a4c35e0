/*
 * Stores a phone number with ContactDao and, when a picture was picked, writes it to external
 * storage twice: as number_c.jpg at full size and as number_t.jpg, a thumbnail 100 pixels wide.
 * The number is typed in or comes back from SelectContact (request 1), and the picture comes from
 * the system picker (request 2). Both results arrive in onActivityResult and stay in numberText
 * and photo until save runs. On success the screen opens Main and finishes; a refusal shows a
 * dialog and keeps the screen open.
 */
package com.obvino.gesturedialer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.b.a.ContactDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Adds a contact (number and photo), or with the "type" extra changes the photo ("updateImage")
 * or the number ("updateNumber") of "phoneNumber". "SourceActivity" tells where back returns:
 * 1 Main, 2 Setting.
 */
public class AddContact extends Activity implements View.OnClickListener {
	private EditText numberText;
	private ImageView photoImage;
	private Bitmap photo;
	private String type;
	private String oldNumber;
	private int source;
	private String photoDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_contact);
		// Photo files are named after the number, so changing a contact's number means renaming
		// its files as well.
		photoDir = Environment.getExternalStorageDirectory() + "/GestureDialer/";
		source = getIntent().getIntExtra("SourceActivity", 0);
		type = getIntent().getStringExtra("type");
		oldNumber = getIntent().getStringExtra("phoneNumber");
		numberText = (EditText) findViewById(R.id.add_et_number);
		photoImage = (ImageView) findViewById(R.id.add_iv_photo);
		// Without phoneNumber this is a new contact: the field stays editable and no photo is
		// preloaded.
		if (oldNumber != null) {
			numberText.setText(oldNumber);
			// Only "updateNumber" lets the number be changed.
			numberText.setEnabled("updateNumber".equals(type));
			photoImage.setImageDrawable(Drawable.createFromPath(photoDir + oldNumber + "_c.jpg"));
		}
		findViewById(R.id.add_bt_select).setOnClickListener(this);
		findViewById(R.id.add_bt_photo).setOnClickListener(this);
		findViewById(R.id.add_bt_save).setOnClickListener(this);
		findViewById(R.id.add_bt_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_bt_select:
			startActivityForResult(new Intent(this, SelectContact.class), 1);
			break;
		case R.id.add_bt_photo:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, 2);
			break;
		case R.id.add_bt_save:
			save();
			break;
		case R.id.add_bt_back:
			back();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns null data, which leaves the current number and photo as they
		// were.
		if (data == null) return;
		// SelectContact answers with result code 0, so the number is read whatever the code.
		if (requestCode == 1 && data.getStringExtra("number") != null) {
			numberText.setText(data.getStringExtra("number"));
		} else if (requestCode == 2 && resultCode == RESULT_OK && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				// decodeStream returns null for an image it cannot read, so photo becomes null and
				// save then writes no files.
				photo = BitmapFactory.decodeStream(in);
				in.close();
				photoImage.setImageBitmap(photo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void save() {
		String number = numberText.getText().toString().trim();
		ContactDao dao = new ContactDao(this);
		// In updateImage mode the field text is ignored and the old number is reused, so only the
		// photo files are rewritten and the DAO is not touched.
		if ("updateImage".equals(type)) {
			number = oldNumber;
		} else if (number.length() == 0) {
			showMessageDialog("请输入电话号码");
			return;
		} else if ("updateNumber".equals(type)) {
			dao.updateNumber(oldNumber, number);
			// The photo files follow the number; when a file is absent, its rename does nothing.
			new File(photoDir + oldNumber + "_c.jpg").renameTo(new File(photoDir + number + "_c.jpg"));
			new File(photoDir + oldNumber + "_t.jpg").renameTo(new File(photoDir + number + "_t.jpg"));
		} else if (!dao.addNumber(number)) {
			showMessageDialog("该号码已经存在");
			return;
		}
		// With no picked photo nothing is written, so the existing files stay as they are.
		if (photo != null) {
			try {
				// mkdirs creates the folder on the first save. A failed write is only logged, and
				// by then the contact is already stored.
				new File(photoDir).mkdirs();
				writeJpeg(photo, photoDir + number + "_c.jpg");
				// The thumbnail height keeps the aspect ratio. For example, a 300 x 200 photo
				// gives 200*100/300 = 66 by integer division, so the thumbnail is 100 x 66;
				// Math.max keeps the height at least 1 for very wide images.
				int width = 100;
				writeJpeg(Bitmap.createScaledBitmap(photo, width, Math.max(1, photo.getHeight() * width / photo.getWidth()), true),
						photoDir + number + "_t.jpg");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		startActivity(new Intent(this, Main.class));
		finish();
	}

	private static void writeJpeg(Bitmap bitmap, String path) throws Exception {
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	private void showMessageDialog(String message) {
		new AlertDialog.Builder(this).setIcon(R.drawable.dialog_tip_icon).setTitle(message)
				.setPositiveButton(R.string.alert_dialog_ok, new AddContactDialogListener(this)).create().show();
	}

	// Back returns to the screen that opened this one.
	private void back() {
		// The next activity still starts after finish, because finish only marks this one to
		// close. A source of 0 or any other value just closes the screen.
		finish();
		if (source == 1) {
			startActivity(new Intent(this, Main.class));
		} else if (source == 2) {
			startActivity(new Intent(this, Setting.class));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so that it takes the same route as the back button instead of the
		// default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
