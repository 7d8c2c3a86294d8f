package de.talnolor.planner.navigate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;

import de.talnolor.android.arriva.R;
import de.talnolor.data.ConSection;
import de.talnolor.format.TextFormatter;

public class WalkTextProvider implements TextFormatter {
    @NonNull
    private Context context;

    public WalkTextProvider(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public CharSequence getDefaultText() {
        return context.getText(R.string.haf_kids_navigate_walk_to);
    }

    @Override
    public CharSequence formatText(ConSection section) {
        // Uses the same duration string as the station walk's short name.
        return Html.fromHtml(context.getString(R.string.haf_kids_navigate_additional_duration,
                section.getDuration()));
    }
}
