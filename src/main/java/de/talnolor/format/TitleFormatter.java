/*
 * Contract for producing title, subtitle and description text for a Journey; every result is
 * declared non-null.
 */
package de.talnolor.format;

import android.support.annotation.NonNull;

import de.talnolor.data.Journey;

public interface TitleFormatter {

    @NonNull
    public CharSequence formatTitle(Journey route);

    @NonNull
    public CharSequence formatSubtitle(Journey route);

    @NonNull
    public CharSequence formatDescription(Journey journey);
}
