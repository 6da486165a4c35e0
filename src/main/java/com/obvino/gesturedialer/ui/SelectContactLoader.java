/*
 * Loads contacts through ContactProvider into contacts, posts ContactListPoster to SelectContact's
 * handler to build the list, then dismisses SelectContact's progress dialog.
 */
package com.obvino.gesturedialer.ui;

import com.obvino.gesturedialer.d.ContactProvider;

import java.util.List;

final class SelectContactLoader implements Runnable {
    SelectContactLoader(SelectContact selectContact) { this.selectContact = selectContact; }
	public final void run() {
		contacts = (new ContactProvider(selectContact)).loadContacts();
		// contacts is assigned before the post, so the poster sees the loaded list.
		selectContact.handler.post(new ContactListPoster(this));
		selectContact.progressDialog.dismiss();
	}

    final SelectContact selectContact;
	List contacts;
    
}
