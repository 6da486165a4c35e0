/*
 * Dialog button listener for Main with an empty onClick, so a press only closes the dialog.
 */
package com.obvino.gesturedialer.ui;

import android.content.DialogInterface;

final class MainNoOpDialogListener implements DialogInterface.OnClickListener {
    MainNoOpDialogListener(Main main)
    { this.main = main; }

    public final void onClick(DialogInterface dialog, int which) {
	}
	
	final Main main;
}
