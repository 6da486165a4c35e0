/*
 * Opens the app's SQLite database and, when it is first created, builds a contacts table with an
 * auto-numbered id and a number of up to 20 characters.
 */
package com.obvino.gesturedialer.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ContactsDbHelper extends SQLiteOpenHelper {
	
	private static final String dbName = "gesturedialer.db";
	/**
	 * onUpgrade does nothing, so raising this version leaves existing tables unchanged.
	 */
	private static final int dbVersion = 1;

	public ContactsDbHelper(Context context) {
		super(context, dbName, null, dbVersion);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table contacts(_id integer primary key autoincrement, number varchar(20))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
