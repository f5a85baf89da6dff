/*
 * Stores per-account notifications in a single SQLite table and offers synchronous methods plus
 * Async wrappers that run them on an AsyncTask. Each wrapper subclasses DatabaseAsyncTask, whose
 * executeMethod calls the matching synchronous method off the main thread. A RuntimeException
 * there is caught, and the handler is told success false in onPostExecute. The constructor opens
 * the writable database once and every method reuses that db field. Timestamps are Unix seconds,
 * which the seven-day and one-day cutoffs rely on.
 */
package com.cyvatec.carminevts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    private static final String NOTIFICATIONS_TABLE_NAME = "notifications";

    public static final String DATABASE_NAME = "trackmywheels.db";
    public static final int DATABASE_VERSION = 1;

    public interface DatabaseHandler<T> {
        void onComplete(boolean success, T result);
    }

    /**
     * Opened in the constructor; SQLiteOpenHelper runs onCreate during that first open when the
     * database file does not yet exist.
     */
    private SQLiteDatabase db;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db){

        try {
            // created_at and updated_at hold seconds since the epoch, as written by
            // insertNotification; read_at is never set by any method here.
            db.execSQL("CREATE TABLE " + NOTIFICATIONS_TABLE_NAME +
                " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "account_id INTEGER," +
                "title TEXT," +
                "message TEXT," +
                "read_at INTEGER," +
                "created_at INTEGER," +
                "updated_at INTEGER" +
                ")");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored notification before the table is recreated.
        db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATIONS_TABLE_NAME + ";");
        onCreate(db);

    }

    /**
     * Rows with created_at exactly at the cutoff are kept because the comparison is strict; at now
     * = 1000000 the cutoff is 395200.
     */
    public void deleteLastSevenDaysAgo() {
        // The offset is 7 × 86400 = 604800 seconds, seven whole days.
        long sevenDaysAgoTimestamp = System.currentTimeMillis() / 1000 - (7 * 86400);
        // Any number of deleted rows, zero included, is a success.
        db.delete(NOTIFICATIONS_TABLE_NAME, "created_at < ?", new String[]{String.valueOf(sevenDaysAgoTimestamp)});
    }

    public void deleteLastSevenDaysAgoAsync(final DatabaseHandler<Void> handler) {
        new DatabaseAsyncTask<Void>(handler) {
            @Override
            protected Void executeMethod() {
                deleteLastSevenDaysAgo();
                return null;
            }
        }.execute();
    }

    public void insertNotification(String account_id, String title, String message){
        Log.d(TAG, "AccountId: " + account_id +", title: " + title + ", message: " + message);
        ContentValues values = new ContentValues();
        values.put("account_id", account_id);
        values.put("title", title);
        values.put("message", message);
        values.put("created_at", System.currentTimeMillis() / 1000);
        values.put("updated_at", System.currentTimeMillis() / 1000);

        // insertOrThrow raises SQLException on failure; when called through
        // insertNotificationAsync that exception is caught by DatabaseAsyncTask and reported as
        // success false.
        db.insertOrThrow(NOTIFICATIONS_TABLE_NAME, null, values);
    }

    public void insertNotificationAsync(final String account_id, final String title, final String message, final DatabaseHandler<Void> handler) {
        new DatabaseAsyncTask<Void>(handler) {
            @Override
            protected Void executeMethod() {
                insertNotification(account_id, title, message);
                return null;
            }
        }.execute();
    }

    /**
     * Newest rows come first by _id; the caller owns the returned cursor and must close it.
     */
    public Cursor getAllNotifications(String accountId) {
        String query = "SELECT * FROM " + NOTIFICATIONS_TABLE_NAME + " WHERE account_id = ? ORDER BY _id DESC ";
        return db.rawQuery(query, new String[]{String.valueOf(accountId)});
    }

    public void deleteAllNotifications(String accountId) {
        String query = "DELETE FROM " + NOTIFICATIONS_TABLE_NAME + " WHERE account_id = ? ";
        db.execSQL(query, new Object[]{String.valueOf(accountId)});
        Log.d(TAG, "Deleted rows");
    }

    public void deleteAllNotificationsAsync(final String account_id, final DatabaseHandler<Void> handler) {
        new DatabaseAsyncTask<Void>(handler) {
            @Override
            protected Void executeMethod() {
                deleteAllNotifications(account_id);
                return null;
            }
        }.execute();
    }

    public Cursor selectTodaysNotificaitons(String accountId) {
        // Covers the last 24 hours (86400 seconds): at now = 1000000 the cutoff is 913600.
        long oneDayAgoTimestamp = System.currentTimeMillis() / 1000 - 86400;

        // The cutoff is a long, so concatenating it yields a numeric literal; only accountId is
        // bound as a parameter.
        String query = "SELECT * FROM " + NOTIFICATIONS_TABLE_NAME + " WHERE account_id = ? AND created_at > " + oneDayAgoTimestamp + " ORDER BY _id DESC ";
        return db.rawQuery(query, new String[]{String.valueOf(accountId)});
    }

    /**
     * The cursor is closed and the handler always receives null, so this only runs the query.
     */
    public void selectTodaysNotificaitonsAsync(final String account_id, final DatabaseHandler<Void> handler) {
        new DatabaseAsyncTask<Void>(handler) {
            @Override
            protected Void executeMethod() {
                selectTodaysNotificaitons(account_id).close();
                return null;
            }
        }.execute();
    }

    /**
     * Errors are captured in doInBackground rather than thrown, so onPostExecute on the main
     * thread can still report them to the handler.
     */
    private static abstract class DatabaseAsyncTask<T> extends AsyncTask<Void, Void, T> {
        private DatabaseHandler<T> handler;
        /**
         * Written on the background thread and read in onPostExecute; stays null when
         * executeMethod returns normally.
         */
        private RuntimeException error;

        public DatabaseAsyncTask(DatabaseHandler<T> handler) {
            this.handler = handler;
        }

        protected abstract T executeMethod();

        @Override
        protected T doInBackground(Void... params) {
            try {
                return executeMethod();
            } catch (RuntimeException ex) {
                error = ex;
                // Only RuntimeException is caught; the null result then reaches the handler
                // together with success false.
                return null;
            }
        }

        @Override
        protected void onPostExecute(T result) {
            // handler must be non-null, since it is called unconditionally.
            handler.onComplete(error == null, result);
        }

    }

}
