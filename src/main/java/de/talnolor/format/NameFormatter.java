package de.talnolor.format;

import de.talnolor.data.ConSection;

/**
 * Interface for managing name formats for an {@link de.talnolor.data.ConSection}.
 *
 * @see de.talnolor.data.ConSection
 *
 */
public interface NameFormatter {
    /**
     * Formats a {@link de.talnolor.data.ConSection} to a {@link java.lang.CharSequence} name.
     *
     * @param ec the {@link de.talnolor.data.ConSection} instance to format.
     * @return the name for the given {@link de.talnolor.data.ConSection} instance.
     */
    CharSequence formatName(ConSection ec);

    /**
     * Formats a {@link de.talnolor.data.ConSection} instance to a short name.
     *
     * @param ec the {@link de.talnolor.data.ConSection} instance to format
     * @return the short name for the given {@link de.talnolor.data.ConSection} instance.
     */
    CharSequence formatShortName(ConSection ec);

    /**
     * Returns a default name if nothing else applies.
     *
     * @return the default name.
     */
    CharSequence getDefaultName();
}
