/*
 * Creates the local SQLite schema for the review feature. SQLiteOpenHelper calls onCreate only
 * when the database file does not yet exist, and it then builds the trigger-event table and the
 * prompt-log table. The schema version is fixed at 1, so onUpgrade is reached only after that
 * constant is raised.
 */
package de.talnolor.reviews.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import de.talnolor.reviews.ReviewEventStore;

public class SmartReviewDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade for databases that already exist,
     * and onCreate is not run for them.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "smartreview.db";

    private final ReviewEventStore eventStore;


    public SmartReviewDatabaseHelper(Context context, @Nullable ReviewEventStore eventStore) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.eventStore = eventStore;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createEventTable(db);
        createPromptLogTable(db);
    }


    private void createEventTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE triggerevents (_id INTEGER PRIMARY KEY,timestamp INTEGER,eventtype INTEGER,appversion INTEGER )");
    }

    private void createPromptLogTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE FeedbackPromptLog (timestamp INTEGER PRIMARY KEY,appversion INTEGER )");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Kommt erst wenn DATABASE_VERSION erhoeht wird.
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.isReadOnly();
    }
}
