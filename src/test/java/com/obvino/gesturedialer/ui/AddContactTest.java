/*
 * Robolectric tests that drive AddContact through its buttons, then check the stored numbers, the
 * photo files and the next started activity. Results from SelectContact and from the image picker
 * are fed back by hand with receiveResult, using the intent that startActivityForResult captured.
 * Fixture supplies the DAO, the photo folder, the dialogs and a waiting loop for SelectContact's
 * background load.
 */
package com.obvino.gesturedialer.ui;

import static com.obvino.gesturedialer.ui.Fixture.addContact;
import static com.obvino.gesturedialer.ui.Fixture.await;
import static com.obvino.gesturedialer.ui.Fixture.dao;
import static com.obvino.gesturedialer.ui.Fixture.dialogTitle;
import static com.obvino.gesturedialer.ui.Fixture.next;
import static com.obvino.gesturedialer.ui.Fixture.photoDir;
import static com.obvino.gesturedialer.ui.Fixture.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.c.Contact;

import host.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AddContactTest {

	private static AddContact start(String type, String number) {
		// SourceActivity 2 makes back open Setting; passing null for type or number leaves those
		// extras null, as for a new contact.
		Intent intent = new Intent().putExtra("SourceActivity", 2).putExtra("type", type).putExtra("phoneNumber", number);
		return Robolectric.buildActivity(AddContact.class, intent).setup().get();
	}

	/**
	 * Inserts a contact row and a phone data row linked to it through contact_id; data1 holds the
	 * number.
	 */
	private static void phoneContact(ContentResolver resolver, long id, String name, String number) {
		ContentValues contact = new ContentValues();
		contact.put("_id", id);
		contact.put("display_name", name);
		resolver.insert(Uri.parse("content://com.android.contacts/contacts"), contact);
		ContentValues phone = new ContentValues();
		phone.put("contact_id", id);
		phone.put("mimetype", "vnd.android.cursor.item/phone_v2");
		phone.put("data1", number);
		resolver.insert(Uri.parse("content://com.android.contacts/data"), phone);
	}

	/** Answers the image picker with a w x h photo. */
	private static void pickPhoto(AddContact add, int w, int h) throws Exception {
		add.findViewById(R.id.add_bt_photo).performClick();
		IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals("image/*", picker.intent.getType());
		File photo = writeJpeg(w, h, RuntimeEnvironment.getApplication().getCacheDir() + "/picked.jpg");
		// RESULT_OK together with a file URI passes every check in the picker branch of
		// onActivityResult.
		shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	private static int width(String path) {
		return BitmapFactory.decodeFile(path).getWidth();
	}

	@Test
	public void addsPhoneContactWithPhoto() throws Exception {
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		phoneContact(resolver, 1, "张三", "13912345678");
		// Only one entry is expected in the list below, so this second number must be left out of
		// it.
		phoneContact(resolver, 2, "李四", "01062345678");

		AddContact add = start(null, null);
		add.findViewById(R.id.add_bt_select).performClick();
		IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		SelectContact select = Robolectric.buildActivity(SelectContact.class, pick.intent).setup().get();
		// The list is filled on another thread, so await runs the main looper until the adapter is
		// set.
		await(() -> select.listView.getAdapter());
		assertEquals(1, select.listView.getAdapter().getCount());
		assertEquals("张三", ((Contact) select.listView.getItemAtPosition(0)).getName());
		select.listView.performItemClick(null, 0, 0);
		assertTrue(select.isFinishing());
		assertEquals(0, shadowOf(select).getResultCode());
		// The result is passed on exactly as SelectContact set it, result code included.
		shadowOf(add).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("13912345678", ((EditText) add.findViewById(R.id.add_et_number)).getText().toString());

		pickPhoto(add, 300, 200);
		add.findViewById(R.id.add_bt_save).performClick();
		assertTrue(dao().hasNumber("13912345678"));
		// The full-size file keeps the picked 300-pixel width, while the thumbnail is scaled to
		// 100 wide.
		assertEquals(300, width(photoDir() + "13912345678_c.jpg"));
		assertEquals(100, width(photoDir() + "13912345678_t.jpg"));
		assertEquals(Main.class.getName(), next().getComponent().getClassName());
		assertTrue(add.isFinishing());
	}

	@Test
	public void emptyOrStoredNumberIsRefused() throws Exception {
		addContact("13800000001", 40, 30);
		AddContact add = start(null, null);
		add.findViewById(R.id.add_bt_save).performClick();
		assertEquals("请输入电话号码", dialogTitle());
		((EditText) add.findViewById(R.id.add_et_number)).setText("13800000001");
		add.findViewById(R.id.add_bt_save).performClick();
		assertEquals("该号码已经存在", dialogTitle());
		// Neither refusal starts an activity or finishes the screen, and only the seeded number
		// remains stored.
		assertEquals(1, dao().getAllNumbers().size());
		assertEquals(null, next());
		assertFalse(add.isFinishing());

		// Back follows the SourceActivity 2 set in start, so Setting opens.
		add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Setting.class.getName(), next().getComponent().getClassName());
		assertTrue(add.isFinishing());
	}

	@Test
	public void updateNumberRenamesAndUpdateImageRewrites() throws Exception {
		addContact("13800000001", 40, 30);
		// updateNumber keeps the field enabled, so the new text is what save reads.
		AddContact edit = start("updateNumber", "13800000001");
		EditText number = edit.findViewById(R.id.add_et_number);
		assertEquals("13800000001", number.getText().toString());
		number.setText("13800000009");
		edit.findViewById(R.id.add_bt_save).performClick();
		assertEquals(1, dao().getAllNumbers().size());
		assertTrue(dao().hasNumber("13800000009"));
		// The old file names are gone. The renamed thumbnail is still 40 wide because Fixture
		// writes thumbnails at full size.
		assertFalse(new File(photoDir() + "13800000001_c.jpg").exists());
		assertEquals(40, width(photoDir() + "13800000009_c.jpg"));
		assertEquals(40, width(photoDir() + "13800000009_t.jpg"));

		// In updateImage mode the same number gets a new 120 x 90 photo and a 100 x 75 thumbnail,
		// since 90*100/120 = 75.
		AddContact image = start("updateImage", "13800000009");
		pickPhoto(image, 120, 90);
		image.findViewById(R.id.add_bt_save).performClick();
		assertEquals(120, width(photoDir() + "13800000009_c.jpg"));
		assertEquals(100, width(photoDir() + "13800000009_t.jpg"));
		assertEquals(1, dao().getAllNumbers().size());
	}
}
