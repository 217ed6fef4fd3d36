/*
 * Stores subscription receipts in SQLite through SubscriptionDatabaseHelper, one row per receipt.
 * start must run before any save, read or cancel, because it is what opens db, and stop closes the
 * helper, after which db should not be used. Saving replaces a clashing row, reading returns one
 * user's receipts with the earliest date_from first, and cancelling keeps the row but writes its
 * end date.
 */
package app.billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The receipt store: the subscriptions table of SubscriptionDatabaseHelper. An open-ended receipt
 * (dateTo UNSET_ID) is kept with a null date_to and read back as UNSET_ID.
 */
public class PurchaseStorage {
    public final SubscriptionDatabaseHelper helper;
    public SQLiteDatabase db;

    public PurchaseStorage(Context context) {
        this.helper = new SubscriptionDatabaseHelper(context);
    }

    public void start() {
        db = helper.getWritableDatabase();
    }

    public void stop() {
        helper.close();
    }

    public void saveReceipt(String receiptId, String userId, long dateFrom, long dateTo, String sku) {
        ContentValues values = new ContentValues();
        values.put("receipt_id", receiptId);
        values.put("user_id", userId);
        values.put("date_from", dateFrom);
        values.put("date_to", dateTo == SubscriptionReceipt.UNSET_ID ? null : dateTo);
        values.put("sku", sku);
        // With CONFLICT_REPLACE, a row that clashes with a uniqueness constraint of the table is
        // removed first and the new values win. Without a clash this is a plain insert.
        db.insertWithOnConflict("subscriptions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<SubscriptionReceipt> getReceipts(String userId) {
        List<SubscriptionReceipt> receipts = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup throws. No matching row
        // gives an empty list.
        try (Cursor cursor = db.query("subscriptions", null, "user_id = ?", new String[]{userId}, null, null, "date_from")) {
            while (cursor.moveToNext()) {
                SubscriptionReceipt receipt = new SubscriptionReceipt();
                receipt.setReceiptId(cursor.getString(cursor.getColumnIndexOrThrow("receipt_id")));
                receipt.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("user_id")));
                receipt.setDateFrom(cursor.getLong(cursor.getColumnIndexOrThrow("date_from")));
                int dateTo = cursor.getColumnIndexOrThrow("date_to");
                receipt.setDateTo(cursor.isNull(dateTo) ? SubscriptionReceipt.UNSET_ID : cursor.getLong(dateTo));
                receipt.setSku(cursor.getString(cursor.getColumnIndexOrThrow("sku")));
                receipts.add(receipt);
            }
        }
        return receipts;
    }

    /** Ends a cancelled receipt at its cancel date. */
    public void removeReceipt(String receiptId, long cancelDate) {
        ContentValues values = new ContentValues();
        values.put("date_to", cancelDate);
        // Only date_to changes. An unknown receiptId updates no row, and nothing reports that.
        db.update("subscriptions", values, "receipt_id = ?", new String[]{receiptId});
    }
}
