/*
 * Handles a tap in SelectContact's list: it takes the Contact at the tapped position, returns its
 * number to the calling activity in a result Intent, and closes SelectContact.
 */
package com.obvino.gesturedialer.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvino.gesturedialer.c.Contact;

final class ContactItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    ContactItemClickListener(ContactListPoster poster) { this.poster = poster; }
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		// The list view hands back the adapter's item, a ContactAdapter built by ContactListPoster
		// over the loaded contacts, so the cast expects a Contact.
		Contact contact = (Contact)poster.loader.selectContact.listView.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("number", contact.getNumber());
        // The caller gets the number under "number" with RESULT_CANCELED.
        poster.loader.selectContact.setResult(Activity.RESULT_CANCELED, intent);//将number返回给调用activity
        // setResult runs before finish, so the result is delivered to the caller.
        poster.loader.selectContact.finish();
	}

    final ContactListPoster poster;
}
