package de.talnolor.maps.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.permission.CameraPermissionChecker;

/**
 * A small panel over the map that offers the augmented-reality view (after the camera
 * permission is granted) and can be closed.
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
                new CameraPermissionChecker(getContext()).requestPermissions(new DefaultMapContentDialogListener(DefaultMapContentDialog.this));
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
