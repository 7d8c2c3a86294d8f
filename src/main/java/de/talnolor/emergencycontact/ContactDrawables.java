/*
 * Supplies drawables for emergency contacts: a stored bitmap for a contact id when one exists,
 * otherwise a resource the caller picks, plus one fixed default image.
 */
package de.talnolor.emergencycontact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.arriva.R;
import de.talnolor.storage.PreferenceManager;

public class ContactDrawables {
    private Context context;

    public ContactDrawables(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Looks up the bitmap stored under id; when the store returns null, the fallback resource is
     * loaded instead, so a contact without a saved photo still gets an image.
     */
    public synchronized Drawable getContactImage(int id, @DrawableRes int fallbackId) {
        Bitmap contactImage = PreferenceManager.getBitmapStore().load(id);
        return contactImage != null ? new BitmapDrawable(context.getResources(), contactImage) : ContextCompat.getDrawable(context, fallbackId);
    }

    public Drawable getDefaultContactImage() {
        return ContextCompat.getDrawable(context, R.drawable.haf_onboarding_contact);
    }
}
