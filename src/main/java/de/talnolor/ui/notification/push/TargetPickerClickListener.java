/*
 * Builds and shows the target picker dialog, listing the names of the targets that come after the
 * origin in the screen's targets array. The pick is handled by TargetChoiceListener, which shares
 * this adapter.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import de.talnolor.android.arriva.R;

class TargetPickerClickListener implements View.OnClickListener {
    final PushTargetScreen screen;

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.screen.getContext());
        builder.setTitle(this.screen.getContext().getResources().getString(R.string.haf_push_target));
        ArrayAdapter adapter = new ArrayAdapter(this.screen.getContext(), 17367043);
        // The list starts one past originIndex. For example, with 5 targets and originIndex 1, the
        // names at indices 2, 3 and 4 are added.
        for (int p = this.screen.originIndex + 1; p < this.screen.targets.length; p++) {
            // With a null origin, nothing is added and the dialog shows an empty list.
            if (this.screen.origin != null) {
                adapter.add(this.screen.targets[p].getName());
            }
        }
        // The same adapter is passed to the choice listener so it can read back the picked name.
        builder.setAdapter(adapter, new TargetChoiceListener(this, adapter));
        builder.show();
    }

    TargetPickerClickListener(PushTargetScreen screen) {
        this.screen = screen;
    }
}
