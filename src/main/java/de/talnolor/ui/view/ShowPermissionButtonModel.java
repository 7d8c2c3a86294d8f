package de.talnolor.ui.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.BaseObservable;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * A permission of the app in the settings: its name, icon and description, and whether it is granted.
 */
public class ShowPermissionButtonModel extends BaseObservable {

    private final Context context;
    private final String permission;
    private final int nameRes;
    private final int descriptionRes;
    private final int iconRes;
    private final boolean lastEntry;

    public ShowPermissionButtonModel(Context context, String permission, int nameRes, int descriptionRes, int iconRes, boolean lastEntry) {
        this.context = context;
        this.permission = permission;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
        this.lastEntry = lastEntry;
    }

    public String getPermissionName() {
        return context.getString(nameRes);
    }

    public String getPermissionDescription() {
        return context.getString(descriptionRes);
    }

    public Drawable getPermissionIcon() {
        return ContextCompat.getDrawable(context, iconRes);
    }

    /** True while the permission is granted. */
    public boolean getOnOff() {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public int getOnOffColor() {
        return getOnOff() ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40);
    }

    /** The last entry of the list draws no divider below it. */
    public Boolean getLastEntry() {
        return lastEntry;
    }
}
