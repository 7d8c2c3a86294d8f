package de.talnolor.format;

import de.talnolor.data.Journey;
import de.talnolor.data.RouteEntry;

/**
 * Interface for managing label formats for an {@link de.talnolor.data.RouteEntry} and {@link de.talnolor.data.Journey}.
 *
 * @see de.talnolor.data.RouteEntry
 * @see de.talnolor.data.Journey
 *
 */
public interface LabelFormatter {
    /**
     * Formats a {@link de.talnolor.data.Journey} to a {@link java.lang.CharSequence} label.
     *
     * @param route the {@link de.talnolor.data.Journey} instance to format.
     * @return the label for the given {@link de.talnolor.data.Journey} instance.
     */
    CharSequence formatLabel(Journey route);

    /**
     * Formats a {@link de.talnolor.data.RouteEntry} instance to a label.
     *
     * @param ec the {@link de.talnolor.data.RouteEntry} instance to format
     * @return the label for the given {@link de.talnolor.data.RouteEntry} instance.
     */
    CharSequence formatProductLabel(RouteEntry ec);

    /**
     * Short and long counterparts to formatLabel, both taking a whole Journey rather than a
     * RouteEntry; the exact form of each is left to the implementation.
     */
    CharSequence formatShortLabel(Journey route);

    CharSequence formatLongLabel(Journey route);

    /**
     * Returns a default label if nothing else applies.
     *
     * @return the default label.
     */
    CharSequence getDefaultLabel();
}
