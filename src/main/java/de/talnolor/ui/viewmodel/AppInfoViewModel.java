package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.AndroidUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * What the app info page shows: app name, version and copyright and, when wanted, the device's system data. A tap
 * on the legal notice runs the action given for it.
 */
public class AppInfoViewModel {

    private final Context context;
    private final boolean systemInfoVisible;
    private final Runnable legalNoticeAction;

    public AppInfoViewModel(Context context, boolean systemInfoVisible, Runnable legalNoticeAction) {
        this.context = context;
        this.systemInfoVisible = systemInfoVisible;
        this.legalNoticeAction = legalNoticeAction;
    }

    public String getAppName() {
        return context.getString(R.string.haf_app_name);
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getCopyrightString() {
        return context.getString(R.string.haf_info_copyright, AndroidUtils.getBuildYear());
    }

    public boolean isSystemInfoVisible() {
        return systemInfoVisible;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getLanguage() {
        return Locale.getDefault().getDisplayLanguage();
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    /** Version of the Google Play services on the device, or "–" without them. */
    public String getPlayServicesVersion() {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "–";
        }
    }

    public void showLegalNotice() {
        if (legalNoticeAction != null) legalNoticeAction.run();
    }
}
