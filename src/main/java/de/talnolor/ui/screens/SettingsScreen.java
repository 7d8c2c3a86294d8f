/*
 * Builds the settings list into one vertical LinearLayout inside a scroll view. fill rebuilds all
 * of it whenever a value may have changed: on each onShow, after a main section is picked and
 * after the contacts consent is toggled. fill adds rows in a fixed order: start section, optional
 * consent, app info, then one row per permission, using addEntry for the first three. The list
 * field is shared by onCreateView, onShow and fill, so fill needs onCreateView to have run first.
 */
package de.talnolor.ui.screens;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafViewShowPermissionButtonBinding;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.nav.Screen;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.ui.view.ShowPermissionButtonModel;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ScreenEventListener;

import java.util.Arrays;

/**
 * The settings section: the section the app starts with, the app's own consent to read contacts (where the settings
 * let the app ask for it), the app info page, and the permissions the app uses (location, contacts, camera,
 * calendar), each with whether it is granted. A tap on a permission opens the system settings of the app, where they
 * are changed; the states are read again when the screen shows.
 */
public class SettingsScreen extends Screen {

    /**
     * Null until onCreateView runs, which is why onShow checks it.
     */
    private LinearLayout list;

    public SettingsScreen(AppContext appContext, Screen parent) {
        super(appContext);
        setTitle(R.string.haf_nav_title_settings);
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        fill(inflater);
        return scroll;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Rebuilding on show lets permission states changed in the system settings appear when the
        // user comes back.
        if (list != null) fill(LayoutInflater.from(getContext()));
    }

    private void fill(final LayoutInflater inflater) {
        // fill runs many times on the same list, so it clears the old rows first.
        list.removeAllViews();
        final String[] stacks = getResources().getStringArray(R.array.haf_bottom_nav_stacknames);
        final String[] titles = getResources().getStringArray(R.array.haf_bottom_nav_titles);
        // the stored choice, as the next start reads it; a shortcut's section is this start's main stack alone
        String stored = PreferenceManager.getStore("appstack").get("mainstack");
        // The stored choice wins. Without it the app setting MAIN_STACK is used, and "connection"
        // when that is missing too.
        final String start = stored != null ? stored : AppSettings.getInstance().getString("MAIN_STACK", "connection");
        // stacks and titles are read as parallel arrays. Example: stacks {"connection", "map"}
        // with start "map" gives 1 and the second title. An unknown name gives -1, which shows the
        // raw name and leaves no choice checked in the dialog.
        final int main = Arrays.asList(stacks).indexOf(start);
        addEntry(inflater, R.string.haf_settings_main_stack, main < 0 ? start : titles[main],
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getContext()).setTitle(R.string.haf_settings_main_stack)
                                .setSingleChoiceItems(titles, main, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        appContext.getActivity().setMainStack(stacks[which], true);
                                        dialog.dismiss();
                                        // Rebuilt so the row shows the new start section.
                                        fill(inflater);
                                    }
                                }).show();
                    }
                });
        if (AppSettings.getInstance().isContactsAccessEnabled()) {
            final PreferenceStore security = PreferenceManager.getStore("Security");
            // Only the stored text "1" counts as allowed; any other value, or none, means not
            // allowed.
            final boolean allowed = "1".equals(security.get("AddressAccess"));
            addEntry(inflater, R.string.haf_settings_access_contacts, getString(allowed
                    ? R.string.haf_settings_access_contacts_enabled : R.string.haf_settings_access_contacts_disabled),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // allowed was captured when this row was built, so the list is rebuilt
                            // after writing to give the next tap the new state to flip.
                            security.put("AddressAccess", allowed ? "0" : "1");
                            fill(inflater);
                        }
                    });
        }
        addEntry(inflater, R.string.haf_settings_about, getString(R.string.haf_settings_about_description), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.getActivity().showScreenWithMode(new AppInfoScreen(appContext, SettingsScreen.this), null, 7);
            }
        });
        // These four arrays are read with one index and must keep the same length and order: entry
        // i of each describes the same permission.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR};
        int[] names = {R.string.haf_settings_permission_location, R.string.haf_settings_permission_contacts,
                R.string.haf_settings_permission_camera, R.string.haf_settings_permission_calendar};
        int[] descriptions = {R.string.haf_settings_permission_location_descr, R.string.haf_settings_permission_contacts_descr,
                R.string.haf_settings_permission_camera_descr, R.string.haf_settings_permission_calendar_descr};
        int[] icons = {R.drawable.haf_ic_spot, R.drawable.haf_ic_journey, R.drawable.haf_ic_qa_export, R.drawable.haf_ic_qa_calendar};
        for (int i = 0; i < permissions.length; i++) {
            HafViewShowPermissionButtonBinding row = HafViewShowPermissionButtonBinding.inflate(inflater, list, false);
            // The last argument is true only for the last row, here the calendar permission.
            row.setPermissionData(new ShowPermissionButtonModel(getContext(), permissions[i], names[i], descriptions[i], icons[i],
                    i == permissions.length - 1));
            row.executePendingBindings();
            row.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The app settings only show the states; onShow refreshes the rows on return.
                    AndroidUtils.openAppSettings(getContext());
                }
            });
            list.addView(row.getRoot());
        }
    }

    /** A row of a name and its current value. */
    private void addEntry(LayoutInflater inflater, int name, String value, View.OnClickListener onClick) {
        // Inflated against list for its layout parameters but not attached. The row is added at
        // the end, so the order of calls is the order on screen.
        View row = inflater.inflate(android.R.layout.simple_list_item_2, list, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(value);
        row.setOnClickListener(onClick);
        list.addView(row);
    }
}
