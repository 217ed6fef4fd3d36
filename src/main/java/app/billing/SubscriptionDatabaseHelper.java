/*
 * Opens a SQLite database of subscription receipts at schema version 1 and creates its one table
 * on first use. A version change only writes a warning log with both version numbers and leaves
 * the table as it is.
 */
package app.billing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SubscriptionDatabaseHelper extends SQLiteOpenHelper {

	public SubscriptionDatabaseHelper(Context context) {
		super(context, "subscriptions.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// receipt_id is the primary key, so storing the same receipt twice fails. date_to is the
		// only nullable column.
		db.execSQL("create table subscriptions(receipt_id text primary key not null, "
				+ "user_id text not null, "
				+ "date_from integer not null, "
				+ "date_to integer, "				
				+ "sku text not null"
				+ ");");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    Log.w(SubscriptionDatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to "
	            + newVersion);
	}

}
