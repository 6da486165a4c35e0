/*
 * Stores and reads phone numbers in the contacts table that ContactsDbHelper creates. Each method
 * opens its own database handle, runs one SQL statement and closes the handle again, so calls need
 * no set order and share only the helper. Numbers are matched as exact strings, and addNumber
 * checks hasNumber first so the same number is not stored twice.
 */
package com.obvino.gesturedialer.b.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvino.gesturedialer.b.ContactsDbHelper;

import java.util.ArrayList;
import java.util.List;

public final class ContactDao {
	
	ContactsDbHelper dbHelper;

	public ContactDao(Context context) {
		this.dbHelper = new ContactsDbHelper(context);
	}
	
	// -----------------------------------增---------------------------------------------
	
	public final boolean addNumber(String number) {
		// hasNumber opens and closes its own handle before the writable one is taken here; false
		// means the number was already stored.
		if (hasNumber(number)) return false;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.execSQL("insert into contacts(number) values (?)", new Object[]{number});
			db.close();
		}
		return true;
	}
	
	// -----------------------------------删---------------------------------------------
	
	// 删除指定号码
	public final boolean deleteNumber(String number) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Removes every row with this number and returns true whether or not a row matched.
			db.execSQL("delete from contacts where number = ? ", new Object[]{number});
			db.close();
			return true;
		}
		return false;
	}
	
	// 删除所有号码
	public final boolean deleteAll() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			db.execSQL("DELETE FROM contacts");
			db.close();
			return true;
		}
		return false;
	}
	
	// -----------------------------------改---------------------------------------------
	
	// 修改指定号码
	public final boolean updateNumber(String oldNumber, String newNumber) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Every row holding oldNumber gets newNumber; true only means the database was open.
			db.execSQL("update contacts set number =? where number =?", new Object[]{newNumber, oldNumber});
			db.close();
			return true;
		}
		return false;
	}
	
	// -----------------------------------查---------------------------------------------
	
	// 判断号码是否存在
	public final boolean hasNumber(String number) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor c = db.rawQuery("select * from contacts where number = ?", new String[]{number});
			// moveToFirst is false on an empty result, so any matching row gives true.
			boolean has = c.moveToFirst();
			c.close();
			db.close();
			return has;
		}
		return false;
	}
	
	// 获取所有号码
	public final List getAllNumbers() {
		List list = new ArrayList();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor c = db.rawQuery("select * from contacts", null);
			while (c.moveToNext()) {
				// Only the number column is read; an empty table or a database that is not open
				// gives an empty list.
				list.add(c.getString(c.getColumnIndex("number")));
			}
			c.close();
			db.close();
		}
		
		return list;
	}

}
