/*
 * Keeps Main in step with the gallery selection: every selection hides the panel, and a contact
 * slot also updates currentIndex and currentName and shows that photo.
 */
package com.obvino.gesturedialer.ui;

import android.view.View;
import android.widget.AdapterView;

final class MainItemSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    MainItemSelectListener(Main m) { this.main = m; }
	public final void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
        main.hidePanel();
        // The add-contact slot, at index nameList.size(), changes nothing.
        if (position < main.nameList.size()) {
            main.currentIndex = position;
            main.currentName = (String)main.nameList.get(position);
            main.showPhoto(position);
        }
	}
	public final void onNothingSelected(AdapterView<?> adapterview) {	}

    final Main main;
}
