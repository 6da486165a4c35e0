/*
 * Dialog button listener that keeps an AddContact reference; its onClick is empty, so a press only
 * closes the dialog.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

final class AddContactDialogListener implements DialogInterface.OnClickListener {
    final AddContact addContact;
    AddContactDialogListener(AddContact addContact) { this.addContact = addContact; }
    public final void onClick(DialogInterface dialog, int which) {	

	}
    
}
