/*
 * Long press on a gallery item: a contact slot sets Main's currentName and opens its contact menu,
 * while the trailing add-contact slot finishes Main and opens AddContact.
 */
package com.obvino.gesturedialer.ui;

import android.view.View;
import android.widget.AdapterView;

final class MainItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    MainItemLongClickListener(Main m) { this.main = m; }        

    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long id) {        
        if(position < main.nameList.size()){
            main.currentName = (String)main.nameList.get(position);
            main.showContactMenu(view, position);
        }else{
            main.finish();      
            main.openActivity(AddContact.class, 1);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    final Main main;
}
