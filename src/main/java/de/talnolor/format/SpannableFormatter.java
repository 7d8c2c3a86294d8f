/*
 * Contract for rendering a RouteEntry as Android styled text at several levels of detail, with
 * boolean switches for abbreviations, departure, terminus and extra forms.
 */
package de.talnolor.format;

import android.support.annotation.NonNull;
import android.text.Spannable;

import de.talnolor.data.RouteEntry;

public interface SpannableFormatter {
    Spannable formatSpannable(@NonNull RouteEntry cEntry, boolean abbr);

    Spannable formatSpannableShort(@NonNull RouteEntry cEntry, boolean abbr);

    /**
     * Takes no entry; only the font weight varies.
     */
    Spannable formatSpannableFlag(boolean boldFont);

    Spannable formatSpannableDetailed(@NonNull RouteEntry cEntry, boolean abbr, boolean showDep);

    Spannable formatSpannableFully(@NonNull RouteEntry cEntry, boolean abbr, boolean showTerminus,
                                   boolean allForms);

}
