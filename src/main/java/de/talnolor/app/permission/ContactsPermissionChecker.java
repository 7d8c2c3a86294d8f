/*
 * Decides contacts access in two ways. From API 23 it asks Android through checkSelfPermission.
 * Below API 23 it reads a yes-or-no answer the app stored itself, and requestPermissions shows an
 * app dialog that asks once and saves the answer. The "firststart" store records that the question
 * was asked, the "Security" store holds the answer, and the contacts flag in AppSettings decides
 * whether that legacy question is used at all. Every result goes out as a one-entry READ_CONTACTS
 * map from buildResult.
 */
package de.talnolor.app.permission;

import android.content.DialogInterface;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.storage.PreferenceManager;

/**
 * Contacts permission checker.
 * <p>
 * Below API 23 access is asked for in an app dialog once; the answer is kept
 * in the "Security" preference group.
 *
 */
public class ContactsPermissionChecker implements PermissionChecker {

    private final String[] permissions = new String[] { Manifest.permission.READ_CONTACTS };

    private Context context;

    public ContactsPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public String[] getPermissions() {
        return permissions;
    }

    @Override
    public PermissionResultMap checkPermissions() {
        return buildResult(isContactsGranted());
    }

    private PermissionResultMap buildResult(boolean granted) {
        PermissionResultMap result = new PermissionResultMap(1);
        result.put(Manifest.permission.READ_CONTACTS, granted);
        return result;
    }

    @Override
    public void requestPermissions(PermissionCallback callback) {
        // The first call marks the question as asked before the dialog appears, so even cancelling
        // the dialog counts as asked.
        if (!hasAskedAddressAccess()) {
            markFirstStartDone();
            askForContactsAccess(callback);
        } else {
            // Once the question has been asked, this reports not granted without asking again,
            // whatever the earlier answer was.
            callback.onPermissionsChecked(buildResult(false));
        }
    }

    @Override
    public boolean hasAllPermissions() {
        return isContactsGranted();
    }

    @Override
    public boolean usesCustomRequest() {
        // This is true only when the contacts flag is on, which is also the only case where
        // isLegacyContactsAllowed reads the stored answer. With the flag off, contacts count as
        // granted below API 23 and nothing is asked.
        return AppSettings.getInstance().isContactsAccessEnabled();
    }

    private boolean isContactsGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return isLegacyContactsAllowed();
        }
    }

    private boolean isLegacyContactsAllowed() {
        boolean result = true;
        if (AppSettings.getInstance().isContactsAccessEnabled()) {
            String state = PreferenceManager.getStore("Security").get("AddressAccess");
            // Only the stored value "1" allows access. A "0" from the No button, or null because
            // the dialog was cancelled or never shown, means refused.
            result = state != null && state.equals("1");
        }
        return result;
    }

    private boolean hasAskedAddressAccess() {
        // Only the key's presence is checked, not its value.
        return PreferenceManager.getStore("firststart").contains("addressaccess");
    }

    private void askForContactsAccess(final PermissionCallback callback) {
        String message = context.getString(R.string.haf_address_access_ask);
        // The setting defaults to true, so the settings hint is added on a new line unless it is
        // configured off.
        if (AppSettings.getInstance().getBoolean("ASK_FOR_CONTACTS_WITH_SETTINGS_HINT", true)) {
            message += "\n" + context.getString(R.string.haf_address_access_settings_hint);
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.haf_permission_contacts_rationale_title)
                .setMessage(message)
                .setPositiveButton(R.string.haf_yes, new ContactsPromptPositiveListener(this, callback))
                .setNegativeButton(R.string.haf_no, new ContactsPromptNegativeListener(this, callback))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling stores no answer, so AddressAccess stays unset and the legacy
                        // check keeps treating contacts as refused.
                        callback.onPermissionsChecked(buildResult(false));
                    }
                })
                .show();
    }

    private void markFirstStartDone() {
        PreferenceManager.getStore("firststart").put("addressaccess", "yes");
    }

    private void saveAddressAccess(boolean grant) {
        // The answer is saved as "1" or "0", the exact values isLegacyContactsAllowed compares
        // against.
        PreferenceManager.getStore("Security").put("AddressAccess", grant ? "1" : "0");
    }

    /**
     * "Yes" to the address prompt: allowed from now on.
     */
    static class ContactsPromptPositiveListener implements DialogInterface.OnClickListener {
        final ContactsPermissionChecker checker;
        final PermissionCallback callback;

        ContactsPromptPositiveListener(ContactsPermissionChecker checker, PermissionCallback callback) {
            this.checker = checker;
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The answer is saved before the callback runs, so a check made from inside the
            // callback already sees the grant below API 23.
            checker.saveAddressAccess(true);
            callback.onPermissionsChecked(checker.buildResult(true));
        }
    }

    /**
     * "No" to the address prompt: refused from now on.
     */
    static class ContactsPromptNegativeListener implements DialogInterface.OnClickListener {
        final ContactsPermissionChecker checker;
        final PermissionCallback callback;

        ContactsPromptNegativeListener(ContactsPermissionChecker checker, PermissionCallback callback) {
            this.checker = checker;
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            checker.saveAddressAccess(false);
            callback.onPermissionsChecked(checker.buildResult(false));
        }
    }
}
