/*
 * Feeds a list of Contact objects to an Android list view, one row per contact showing its name
 * and number. The view asks getCount for the size, then calls getView for each visible position,
 * which reads the Contact at that index from the list passed in.
 */
package com.obvino.gesturedialer.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvino.gesturedialer.R;
import com.obvino.gesturedialer.c.Contact;

import java.util.List;

public final class ContactAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Raw list; every element must be a Contact, because getView casts it.
	 */
	private List contacts;

	public ContactAdapter(Context context, List contacts) {
		inflater = LayoutInflater.from(context);
		this.contacts = contacts;
	}
	
	@Override
	public final int getCount() {
		return contacts.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return contacts.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Contact c = (Contact) contacts.get(position);
		
		View v = inflater.inflate(R.layout.select_contact_item, null);
		
		TextView textName = (TextView) v.findViewById(R.id.tv_contact_item_name);
		TextView textNumber = (TextView) v.findViewById(R.id.tv_contact_item_number);
		
		textName.setText(c.getName());
		textNumber.setText(c.getNumber());
		
		return v;
	}
}
