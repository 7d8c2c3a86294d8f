/*
 * Stores the emergency contacts in one SQLite table and converts between rows and EmergencyContact
 * objects. Rows are read in id order, which with AUTOINCREMENT is insertion order. Writes find a
 * row by the contact's id, which insert sets from the new row id. Photos are written as PNG bytes
 * and read back as BitmapDrawables, so any kind of drawable is turned into a bitmap on the way in.
 */
package de.talnolor.emergencycontact.storage.room;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The table of emergency contacts; photos are kept as PNG.
 */
public class EmergencyContactDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "emergency_contact";
    /**
     * Resources of the given context, passed to each decoded photo so it takes that context's
     * display density.
     */
    private final Resources resources;

    public EmergencyContactDatabase(Context context, String name) {
        super(context, name, null, 1);
        resources = context.getResources();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phone_number TEXT, photo BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<EmergencyContact> getAll() {
        List<EmergencyContact> contacts = new ArrayList<>();
        // The column indexes used below follow this projection: 0 is id, 1 name, 2 phone_number
        // and 3 photo.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "name", "phone_number", "photo"},
                null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                byte[] png = cursor.getBlob(3);
                // A row without photo bytes gives a contact whose photo is null.
                Drawable photo = png == null ? null
                        : new BitmapDrawable(resources, BitmapFactory.decodeByteArray(png, 0, png.length));
                EmergencyContact contact = new EmergencyContact(cursor.getString(1), cursor.getString(2), photo);
                contact.setId(cursor.getLong(0));
                contacts.add(contact);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    public void insert(EmergencyContact contact) {
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails; either value
        // becomes the contact's id.
        contact.setId(getWritableDatabase().insert(TABLE, null, toValues(contact)));
    }

    public void update(EmergencyContact contact) {
        // A contact that was never inserted still has id 0, which no AUTOINCREMENT row has, so
        // update and delete change nothing for it.
        getWritableDatabase().update(TABLE, toValues(contact), "id = ?", new String[]{String.valueOf(contact.getId())});
    }

    public void delete(EmergencyContact contact) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(contact.getId())});
    }

    private static ContentValues toValues(EmergencyContact contact) {
        ContentValues values = new ContentValues();
        values.put("name", contact.getName());
        values.put("phone_number", contact.getPhoneNumber());
        values.put("photo", toPng(contact.getPhoto()));
        return values;
    }

    private static byte[] toPng(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap;
        // A drawable that already holds a bitmap is compressed as it is; any other drawable is
        // first drawn into a new bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report -1, so each side is raised to at least 1
            // pixel: a plain colour drawable becomes a 1×1 image.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
