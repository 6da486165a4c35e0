/*
 * Reads the device's contacts through the contacts content provider and returns a Contact for each
 * person who has a matching mobile number. For every contact row it runs a second query for that
 * contact's phone data. The contact field carries the chosen number across the inner loop until it
 * is added to the list and reset.
 */
package com.obvino.gesturedialer.d;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvino.gesturedialer.c.Contact;

import java.util.ArrayList;
import java.util.List;

public final class ContactProvider {
	
	private Context context;
	private Contact contact;

	public ContactProvider(Context context) {
		this.context = context;
	}
	
	public final List loadContacts() {
		List contacts = new ArrayList();
		
		ContentResolver resolver = context.getContentResolver();
		Cursor contactCursor = resolver.query(Uri.parse("content://com.android.contacts/contacts"), null, null,
											  null, null);
		while (contactCursor.moveToNext()) {
			String contactId = contactCursor.getString(contactCursor.getColumnIndex("_id"));
			String name = contactCursor.getString(contactCursor.getColumnIndex("display_name"));
			
			Cursor phoneCursor = resolver.query(Uri.parse("content://com.android.contacts/data/phones/"),
					null, "contact_id=?", new String[]{contactId}, null);
			while (phoneCursor.moveToNext()) {
				String mimetype = phoneCursor.getString(phoneCursor.getColumnIndex("mimetype"));
				if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {
					String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
					// The pattern accepts only 11-digit numbers. Each later match overwrites
					// contact, so a person with two such numbers yields only the last one.
					if(number.matches("^1[3458]\\d{9}$")){//筛选手机号(以13、14、15、18开头)
						contact = new Contact();
						contact.setName(name);
						contact.setNumber(number);
					}
				}
			}
			phoneCursor.close();
			if (contact != null) {
				contacts.add(contact);
				// Resetting to null keeps this contact from being added again for the next person.
				contact = null;
			}
		}
		contactCursor.close();
		
		return contacts;
	}

}
