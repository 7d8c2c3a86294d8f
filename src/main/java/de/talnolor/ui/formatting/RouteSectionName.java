package de.talnolor.ui.formatting;

import android.content.Context;
import android.text.SpannableStringBuilder;

import de.talnolor.data.ConSection;
import de.talnolor.utils.DisplayFormatter;

/**
 * The name of a section of a connection (its line or walk), to be put into a text.
 */
public final class RouteSectionName {

    private final CharSequence name;

    private RouteSectionName(CharSequence name) {
        this.name = name;
    }

    public static RouteSectionName create(Context context, ConSection section) {
        return new RouteSectionName(DisplayFormatter.formatJourneyName(context, section));
    }

    public SpannableStringBuilder appendTo(SpannableStringBuilder text) {
        return name == null ? text : text.append(name);
    }
}
