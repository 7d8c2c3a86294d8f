/*
 * Picks the concrete formatter for each planner list: the holding list gets createOverview, and
 * the navigate list uses createNavigate for walks to a station, createNavigateSections for the
 * final walk, createNavigateTransfer for boarding items and createNavigateStop for ride items.
 */
package de.talnolor.planner;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.format.ConnectionFormatter;
import de.talnolor.format.LabelFormatter;
import de.talnolor.format.NameFormatter;
import de.talnolor.format.SpannableFormatter;
import de.talnolor.format.TextFormatter;
import de.talnolor.format.TitleFormatter;
import de.talnolor.planner.navigate.RideTextProvider;
import de.talnolor.planner.navigate.StationTextProvider;
import de.talnolor.planner.navigate.StationWalkTextProvider;
import de.talnolor.planner.navigate.WalkTextProvider;
import de.talnolor.planner.overview.ConnectionTextFormatter;
import de.talnolor.planner.request.TimeInfoFormatter;

/**
 * Every call creates a new formatter bound to the context given here. Method names tell which
 * screen part uses the formatter, not its type; for example, createNavigate() returns a
 * StationWalkTextProvider.
 */
public class ScreenFactory {

    /**
     * Held for the factory's lifetime and passed to every formatter it creates.
     */
    private final Context context;

    public ScreenFactory(@NonNull Context context) {
        this.context = context;
    }

    public SpannableFormatter createOverview() {
        return new ConnectionTextFormatter(context);
    }

    public ConnectionFormatter createRequest() {
        return new TimeInfoFormatter(context);
    }

    public NameFormatter createNavigate() {
        return new StationWalkTextProvider(context);
    }

    public TextFormatter createNavigateSections() {
        return new WalkTextProvider(context);
    }

    public TitleFormatter createNavigateTransfer() {
        return new StationTextProvider(context);
    }

    public LabelFormatter createNavigateStop() {
        return new RideTextProvider(context);
    }
}
