/*
 * Shows the origin stop and the currently chosen target stop. Tapping the target runs a
 * TargetPickerClickListener, which gets this screen and its package-visible fields targets,
 * originIndex and targetIndex.
 */
package de.talnolor.ui.notification.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.nav.Screen;

/** Picks the stop up to which a journey alarm runs: one of the stops after its origin. */
public class PushTargetScreen extends Screen {

    final AppContext app;
    final Screen caller;
    final Location[] targets;
    final Location origin;
    final int originIndex;
    int targetIndex;
    private TextView targetView;

    public PushTargetScreen(AppContext app, Screen caller, Location[] stops, int originIndex) {
        super(app);
        this.app = app;
        this.caller = caller;
        this.targets = stops;
        this.originIndex = originIndex;
        // An originIndex outside the array leaves origin null and its text view empty.
        this.origin = originIndex >= 0 && originIndex < stops.length ? stops[originIndex] : null;
        // Starts at the last stop; with no stops this is -1.
        this.targetIndex = stops.length - 1;
        setTitle(R.string.haf_push_target);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView originView = new TextView(inflater.getContext());
        originView.setText(origin != null ? origin.getName() : null);
        layout.addView(originView);
        targetView = new TextView(inflater.getContext());
        targetView.setOnClickListener(new TargetPickerClickListener(this));
        layout.addView(targetView);
        updateTargetView();
        return layout;
    }

    void updateTargetView() {
        if (targetView != null) {
            targetView.setText(getContext().getString(R.string.haf_push_target) + ": "
                    + (targetIndex > originIndex ? targets[targetIndex].getName() : ""));
        }
    }

    void openTargetSelection() {
        // Runs the picker as a tap on the target view would; before onCreateView that view is
        // still null.
        new TargetPickerClickListener(this).onClick(targetView);
    }
}
