/*
 * A departure stop row at the start of a section, with its own layout and an extra flag hint text.
 */
package de.talnolor.planner.details;

import android.support.annotation.NonNull;
import android.text.Spannable;

import de.talnolor.data.ConSection;
import de.talnolor.format.SpannableFormatter;

public class StartTripViewModel extends StopViewModel {

    public StartTripViewModel(@NonNull ConSection connection, boolean firstSection, @NonNull SpannableFormatter formatter) {
        // departure is fixed to true, and firstSection becomes the highlighted flag, so only the
        // first section's start row is highlighted.
        super(connection, true, firstSection, formatter);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public Spannable getHint() {
        // The hint is emphasised for a highlighted row or a cancelled journey section.
        return formatter.formatSpannableFlag(highlighted || isCancelled());
    }

}
