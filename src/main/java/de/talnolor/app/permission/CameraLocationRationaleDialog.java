/*
 * Explains the camera and location permissions in one dialog before PermissionRequester asks for
 * them. Both entry points work out the set of permissions that are missing and that Android flags
 * for a rationale. shouldShowRationale only asks whether that set is non-empty, and showRationale
 * writes one bold-titled paragraph for each of camera and location found in it. Closing the dialog
 * reports back through CameraLocationDismissListener, which lets the request go on.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableStringBuilder;

import de.talnolor.android.arriva.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a rationale for the camera and location permissions.
 *
 */
public class CameraLocationRationaleDialog implements PermissionRationaleHandler {

    private Activity activity;

    public CameraLocationRationaleDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldShowRationale(PermissionResultMap missingPermissionMap) {
        return !getRationalePermissions(missingPermissionMap).isEmpty();
    }

    private List<String> getRationalePermissions(PermissionResultMap missingPermissionMap) {
        List<String> result = new ArrayList<>();
        // A permission qualifies only if the map marks it as not granted and Android asks for a
        // rationale for it. Android does not ask for one before the first request or after the
        // user chose not to be asked again.
        for (String permission : missingPermissionMap.keySet()) {
            if (!missingPermissionMap.isGranted(permission) && shouldShow(permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    private boolean shouldShow(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    @Override
    public void showRationale(PermissionResultMap missingPermissionMap, PermissionRationaleCallback callback) {
        // The set is worked out again here rather than taken from shouldShowRationale, so the
        // message matches the rationale flags at the moment the dialog is shown.
        List<String> check = getRationalePermissions(missingPermissionMap);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.haf_ok, null)
                .setOnDismissListener(new CameraLocationDismissListener(this, callback))
                .setTitle(R.string.haf_permission_appstart_rationale_title);
        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        if (check.contains(Manifest.permission.CAMERA)) {
            builder1.append(formatRationaleTitle(activity.getText(R.string.haf_permission_camera_rationale_title)));
            builder1.append(activity.getText(R.string.haf_permission_camera_rationale));
        }
        if (check.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The blank line is added only when the camera part came first. With both missing, the
            // message is the camera title and text, a blank line, then the location title and
            // text; with only location, it starts directly with the location title.
            if (builder1.length() > 0) {
                builder1.append(Html.fromHtml("<br><br>"));
            }
            builder1.append(formatRationaleTitle(activity.getText(R.string.haf_permission_location_rationale_title)));
            builder1.append(activity.getText(R.string.haf_permission_location_rationale));
        }
        builder.setMessage(builder1);
        builder.create().show();
    }

    private CharSequence formatRationaleTitle(CharSequence title) {
        return Html.fromHtml("<b>" + title + ":</b> ");
    }

}
