package de.talnolor.planner.navigate;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Pair;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.Journey;
import de.talnolor.data.Product;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.RouteSection;
import de.talnolor.data.StationJson;
import de.talnolor.format.TitleFormatter;
import de.talnolor.ui.span.ProductSignetSpan;
import de.talnolor.utils.ConnectionTimeFormatter;
import de.talnolor.utils.ProductStyle;

import java.util.ArrayList;
import java.util.List;

public class StationTextProvider implements TitleFormatter {
    @NonNull
    private Context context;
    @NonNull
    private ConnectionTimeFormatter timeFormatter;

    public StationTextProvider(@NonNull Context context) {
        this.context = context;
        timeFormatter = new ConnectionTimeFormatter(context);
    }

    @Override
    @NonNull
    public CharSequence formatTitle(Journey journey) {
        return context.getString(R.string.haf_kids_navigate_enter_station_instruction,
                journey.getName());
    }

    @Override
    @NonNull
    public CharSequence formatSubtitle(@Nullable Journey journey) {
        // Stays empty when the journey is null.
        SpannableStringBuilder subtitle = new SpannableStringBuilder();
        if (journey != null) {
            // Entry 0 is always the journey's own departure stop, so the list is never empty here.
            List<Pair<RequestRepository, RouteEntry>> sections = collectSections(journey);
            int selected = findSelectedIndex(sections, journey.getDepartureDate().getDayIndex());
            // If every time has passed, entry 0, the journey's own departure, is picked.
            selected = selected >= 0 ? selected : 0;
            CharSequence timeList = buildSpans(context, journey, sections, selected);
            // The name and platform lines appear only when some time text was built. Example: with
            // departures at 10:05, 10:20 and 10:35 and the time now 10:12, index 1 is picked,
            // 10:20 is bold, and the text names that entry's line.
            if (timeList.length() > 0) {
                subtitle.append(context.getString(R.string.haf_kids_navigate_enter_station_additional_text_line_1,
                        sections.get(selected).first.getName()));
                subtitle.append(timeList);
                // The platform line is added only when the picked entry has a platform;
                // Html.fromHtml turns the string's markup into styled text.
                String platform = (selected >= 0 && selected < sections.size())
                        ? sections.get(selected).second.getDeparturePlatform() : null;
                if (platform != null) {
                    subtitle.append(Html.fromHtml(context.getString(R.string.haf_kids_navigate_enter_station_additional_text_line_3,
                            platform)));
                }
            }
        }
        return subtitle;
    }

    @Override
    @NonNull
    public CharSequence formatDescription(Journey journey) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StationJson station = journey.getFrequency();
        // Nothing is added when there are no alternatives.
        if (station != null && station.getAlternatives() != null) {
            List<RequestRepository> alternatives = station.getAlternatives();
            List<String> uniqueProducts = new ArrayList<>();
            // The journey's own category is seeded first, so alternatives of that category get no
            // signet, and each other category appears once, e.g. journey Bus with alternatives
            // Bus, Tram, Tram gives one signet, for the first Tram.
            uniqueProducts.add(journey.getCategory());
            for (RequestRepository request: alternatives) {
                if (!uniqueProducts.contains(request.getCategory())) {
                    uniqueProducts.add(request.getCategory());
                    // A space goes before each signet, so any non-empty result starts with a
                    // space.
                    builder.append(" ");
                    appendProduct(builder, request);
                }
            }
        }
        return builder;
    }

    @NonNull
    private List<Pair<RequestRepository, RouteEntry>> collectSections(@Nullable Journey c) {
        List<Pair<RequestRepository, RouteEntry>> sections = new ArrayList<>();
        if (c != null) {
            // The journey itself comes first, paired with its departure stop.
            sections.add(new Pair<>(c, c.getDepartureStop()));
            StationJson station = c.getFrequency();
            if (station != null && station.getAlternatives() != null) {
                List<RequestRepository> alternatives = station.getAlternatives();
                for (int index = 0; index < alternatives.size(); index++) {
                    RequestRepository sectionContainer = alternatives.get(index);
                    RouteSection section = sectionContainer.getAllStops();
                    // Alternatives without stops are skipped, so list positions can differ from
                    // alternative positions.
                    if (section != null && section.getStopCount() != 0) {
                        sections.add(new Pair<>(sectionContainer, section.getStop(0)));
                    }
                }
            }
        }
        return sections;
    }

    @NonNull
    private CharSequence buildSpans(@NonNull Context context, @NonNull Journey c,
                                    @NonNull List<Pair<RequestRepository, RouteEntry>> sections,
                                    int selected) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int index = 0; index < sections.size(); index++) {
            // A divider goes between entries, never before the first: three times give time,
            // divider, time, divider, time.
            if (builder.length() > 0) {
                builder.append(context.getString(R.string.haf_frequency_alternative_divider));
            }
            RouteEntry entry = sections.get(index).second;

            int time = entry.getDepartureTime();
            int delay = entry.getRealtimeDepartureTime();
            boolean cancelled = entry.isCancelled();
            boolean finalDestination = entry.isFinalDestination();
            // Each time is formatted against the journey's departure day.
            timeFormatter.setReferenceTime(c.getDepartureDate().getDayIndex());
            Spannable text = timeFormatter.buildTimeSpannable(time, delay, cancelled, finalDestination);
            if (index == selected) {
                text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            builder.append(text);
        }
        return builder;
    }

    // Index of the first entry whose time is not before now, or -1 if there is none.
    private int findSelectedIndex(@NonNull List<Pair<RequestRepository, RouteEntry>> sections, int refTime) {
        // Current time in total minutes, compared with each entry's effective time from DelayUtils
        // on the reference day.
        int now = (new DateTime()).getTotalMinutes();
        for (int index = 0; index < sections.size(); index++) {
            RouteEntry entry = sections.get(index).second;
            int time = (new DateTime(refTime, DelayUtils.getEffectiveTime(entry, true))).getTotalMinutes();
            // An entry at 0 total minutes is never picked, and one equal to now still counts as
            // not past.
            if (time > 0 && time >= now) {
                return index;
            }
        }
        return -1;
    }

    private void appendProduct(@NonNull SpannableStringBuilder builder, @NonNull Product product) {
        ProductStyle style = new ProductStyle(context, product);
        // The signet shows the product's name, with colors and label from ProductStyle; bold text
        // depends on a setting.
        String name = product.getName();
        ProductSignetSpan signet = new ProductSignetSpan(context, style.getColor(), style.getBaseColor(),
                style.getExtraStyle(), style.getLabel(),
                AppSettings.getInstance().getBoolean("PRODUCT_SIGNETS_BOLD_TEXT", false));
        // The span covers exactly the appended name; exclusive ends keep text appended after it,
        // such as the next space, out of the span.
        int pos = builder.length();
        builder.append(name);
        builder.setSpan(signet, pos, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
