package de.talnolor.planner.navigate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;

import de.talnolor.android.arriva.R;
import de.talnolor.data.ConSection;
import de.talnolor.format.NameFormatter;
import de.talnolor.ui.formatting.RouteSectionName;
import de.talnolor.utils.DisplayFormatter;

public class StationWalkTextProvider implements NameFormatter {
    @NonNull
    private Context context;

    public StationWalkTextProvider(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public CharSequence getDefaultName() {
        // getText keeps any styling in the string resource, unlike getString.
        return context.getText(R.string.haf_kids_navigate_walk_to_station);
    }

    @Override
    public CharSequence formatName(ConSection section) {
        SpannableStringBuilder name = new SpannableStringBuilder();
        // The section name goes into the builder first, and the product sentence is then appended
        // after it.
        RouteSectionName.create(context, section).appendTo(name);
        name.append(context.getString(R.string.haf_kids_navigate_afterstation_product_text,
                DisplayFormatter.formatProductList(context,
                        section.getDepartureStop().getLocation().getProducts(), true)));
        return name;
    }

    @Override
    public CharSequence formatShortName(ConSection section) {
        // Html.fromHtml renders the markup in the formatted string, so the duration can be styled.
        return Html.fromHtml(context.getString(R.string.haf_kids_navigate_additional_duration,
                section.getDuration()));
    }
}
