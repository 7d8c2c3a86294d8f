/*
 * Keeps the inherited rule for when the location rationale is shown but replaces the dialog with a
 * kids-specific message. That dialog is built in KidsLocationRationaleRunnable, which is handed to
 * AndroidUtils.runOnMainThread.
 */
package de.talnolor.app.permission;

import android.content.Context;

import de.talnolor.utils.AndroidUtils;

public class KidsLocationRationaleHandler extends LocationRationaleHandler {

    Context context;

    public KidsLocationRationaleHandler(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showRationale(PermissionResultMap missingPermissionMap, PermissionRationaleCallback callback) {
        AndroidUtils.runOnMainThread(new KidsLocationRationaleRunnable(this, callback));
    }

}
