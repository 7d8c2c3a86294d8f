package de.talnolor.ui.screens;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafViewShowPermissionButtonBinding;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.ui.view.ShowPermissionButtonModel;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ScreenEventListener;

/**
 * The settings section: the permissions the app uses (location, contacts, camera, calendar), each with whether it is
 * granted. A tap opens the system settings of the app, where they are changed; the states are read again when the
 * screen shows.
 */
public class SettingsScreen extends Screen {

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
        if (list != null) fill(LayoutInflater.from(getContext()));
    }

    private void fill(LayoutInflater inflater) {
        list.removeAllViews();
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR};
        int[] names = {R.string.haf_settings_permission_location, R.string.haf_settings_permission_contacts,
                R.string.haf_settings_permission_camera, R.string.haf_settings_permission_calendar};
        int[] descriptions = {R.string.haf_settings_permission_location_descr, R.string.haf_settings_permission_contacts_descr,
                R.string.haf_settings_permission_camera_descr, R.string.haf_settings_permission_calendar_descr};
        int[] icons = {R.drawable.haf_ic_spot, R.drawable.haf_ic_journey, R.drawable.haf_ic_qa_export, R.drawable.haf_ic_qa_calendar};
        for (int i = 0; i < permissions.length; i++) {
            HafViewShowPermissionButtonBinding row = HafViewShowPermissionButtonBinding.inflate(inflater, list, false);
            row.setPermissionData(new ShowPermissionButtonModel(getContext(), permissions[i], names[i], descriptions[i], icons[i],
                    i == permissions.length - 1));
            row.executePendingBindings();
            row.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndroidUtils.openAppSettings(getContext());
                }
            });
            list.addView(row.getRoot());
        }
    }
}
