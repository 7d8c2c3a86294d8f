package de.talnolor.maps.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.app.permission.CameraLocationRationaleDialog;
import de.talnolor.app.permission.CompositePermissionChecker;
import de.talnolor.app.permission.PermissionRequester;

/**
 * A small panel over the map that offers the augmented-reality view (after the camera and
 * location permissions are granted) and can be closed.
 */
public class DefaultMapContentDialog extends LinearLayout {
    public DefaultMapContentDialog(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        Button ar = new Button(context);
        ar.setText(R.string.haf_map_ar_start);
        ar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TalnolorBaseApp activity = (TalnolorBaseApp) getContext();
                new PermissionRequester(activity, activity, new CompositePermissionChecker(activity), new CameraLocationRationaleDialog(activity),
                        new DefaultMapContentDialogListener(DefaultMapContentDialog.this)).checkPermissions();
            }
        });
        addView(ar);
        Button close = new Button(context);
        close.setText(R.string.haf_map_close);
        close.setOnClickListener(new DefaultMapContentDialogClickListener(this));
        addView(close);
        setVisibility(GONE);
    }

    public void showDialog() {
        setVisibility(VISIBLE);
    }

    public void hideDialog() {
        setVisibility(GONE);
    }
}
