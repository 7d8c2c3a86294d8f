/*
 * Stores the rating prompt's records in SQLite through SmartReviewDatabaseHelper. Trigger events
 * go into triggerevents and prompt times into FeedbackPromptLog, and rows are counted per app
 * version. Each method is a single statement against the database the helper opens, with no
 * transaction around it.
 */
package de.talnolor.reviews;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import de.talnolor.reviews.database.SmartReviewDatabaseHelper;

/**
 * The rating prompt's records in "smartreview.db": the events that may trigger it and the times it was shown, each
 * with the app version.
 */
public class ReviewEventStore {

    private final SmartReviewDatabaseHelper helper;

    public ReviewEventStore(Context context) {
        helper = new SmartReviewDatabaseHelper(context, this);
    }

    public void addEvent(int eventType, long timestamp, int appVersion) {
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        values.put("eventtype", eventType);
        values.put("appversion", appVersion);
        // The insert's return value is not checked; when SQLite returns -1, the event is simply
        // not counted.
        helper.getWritableDatabase().insert("triggerevents", null, values);
    }

    public long countEvents(int appVersion) {
        // The version is bound as a selection argument, so it is compared in its string form.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "triggerevents", "appversion = ?",
                new String[]{String.valueOf(appVersion)});
    }

    public void addPromptLog(long timestamp, int appVersion) {
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        values.put("appversion", appVersion);
        // CONFLICT_REPLACE replaces a clashing row instead of failing; which columns clash is set
        // by the table's schema.
        helper.getWritableDatabase().insertWithOnConflict("FeedbackPromptLog", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean hasPromptLog(int appVersion) {
        // Any row for the version, whatever its timestamp, counts as the prompt having been shown.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "FeedbackPromptLog", "appversion = ?",
                new String[]{String.valueOf(appVersion)}) > 0;
    }
}
