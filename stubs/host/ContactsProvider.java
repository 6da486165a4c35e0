// Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
// lacks. It holds no rows of its own: a run or test inserts them into "contacts" (_id,
// display_name) and "data" (contact_id, mimetype, data1), then registers it with
// Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts").
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class ContactsProvider extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table contacts(_id integer primary key, display_name text)");
		db.execSQL("create table data(_id integer primary key, contact_id integer, mimetype text, data1 text)");
		return true;
	}

	// content://com.android.contacts/contacts and .../data/phones/ both name their table first
	private static String table(Uri uri) {
		// Only the first segment counts, so data/phones returns every data row, while the platform
		// limits that URI to phone numbers.
		return uri.getPathSegments().get(0);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
	}

	@Override
	public String getType(Uri uri) {
		// Always null, unlike the platform provider, which gives each URI's MIME type.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, selection, selectionArgs);
	}

}
