package de.talnolor.ui.takemethere.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

import de.talnolor.utils.TakeMeThereIconProvider;

/**
 * View Model for initials edit.
 */
public class TakeMeThereInitialsEditModel extends BaseObservable {
    private String initials;
    private TakeMeThereIconProvider iconHelper;

    public TakeMeThereInitialsEditModel(Context context, String initials) {
        this.initials = initials;
        iconHelper = new TakeMeThereIconProvider(context);
    }

    /**
     * get favorite initials from the model
     */
    public String getInitials() {
        return initials;
    }

    /**
     * get favorite icon from the model based on current initials
     */
    public Drawable getIcon() {
        // The icon depends only on the current initials and is built anew on each call.
        return iconHelper.getMaskedDrawable(this.initials);
    }

    /**
     * store new initials and notify the UI on changes
     *
     * @param initials new initials
     */
    void setInitials(String initials) {
        // Initials must be non-null. Only a real change notifies, and a null stored value always
        // counts as a change.
        if (!initials.equals(this.initials)) {
            this.initials = initials;

            // data binding property ids of initials and icon
            notifyPropertyChanged(34);
            notifyPropertyChanged(31);
        }
    }

    /**
     * Listener for EditText change
     *
     * @param s new value
     */
    public void onInitialsChanged(CharSequence s, int start, int before, int count) {
        // Null text becomes "", so setInitials never gets null. The start, before and count values
        // are unused.
        setInitials(s == null ? "" : s.toString());
    }

}
