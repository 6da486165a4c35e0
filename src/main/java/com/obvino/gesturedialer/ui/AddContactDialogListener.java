package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler with an empty body. The click only closes the dialog.
 */
final class AddContactDialogListener implements DialogInterface.OnClickListener {
    final AddContact contact;
    AddContactDialogListener(AddContact contact) { this.contact = contact; }
    public final void onClick(DialogInterface i, int j) {	

	}
    
}
