/*
 * One dropdown entry: display name, subtitle, icon and the Location it stands for, plus the source
 * it came from. The source type sets the from flags, and getSortOrder turns those into a rank. The
 * filter sets a priority for each query and clears it again through reset.
 */
package de.talnolor.android;

import android.graphics.drawable.Drawable;

import de.talnolor.data.Location;
import de.talnolor.utils.LocationIcon;

class Suggestion {
    final LocationSearchAdapter adapter;
    SuggestionType type;

    String name;
    String subtitle;
    Location station;

    boolean fromHistory;
    boolean fromContacts;
    boolean fromKernel;
    boolean fromOnline;

    Drawable icon;
    int priority;

    public Suggestion(LocationSearchAdapter adapter, String name, String subtitle, Drawable icon,
                      Location station, SuggestionType type, int priority) {
        this.adapter = adapter;
        this.name = name;
        this.subtitle = subtitle;
        this.icon = icon;
        this.station = station;
        this.type = type;
        this.priority = priority;
        updateFlags();
    }

    /**
     * Name, subtitle and icon all come from the Location, so s must not be null.
     */
    public Suggestion(LocationSearchAdapter adapter, Location s, SuggestionType type, int priority) {
        this(adapter, s.getName(), s.getDescription(), new LocationIcon(adapter.appContext.getContext(), s).getDrawable(),
                s, type, priority);
    }

    public Suggestion(LocationSearchAdapter adapter, Location s, SuggestionType type) {
        this(adapter, s, type, -1);
    }

    public void setPriority(int priority) {
        /* Suggestions from the input history keep their priority
         * when the new priority is negative.
         */
        if (!fromHistory || (priority >= 0)) {
            this.priority = priority;
        }

    }

    private void updateFlags() {
        this.fromHistory = false;
        this.fromContacts = false;
        this.fromKernel = false;
        this.fromOnline = false;
        switch (type) {
            case HISTORY:
                this.fromHistory = true;
                break;
            case CONTACTS:
                this.fromContacts = true;
                break;
            case KERNEL:
                this.fromKernel = true;
                break;
            case ONLINE:
                this.fromOnline = true;
                break;
        }
    }

    /**
     * Restores the flags from the type and sets priority 0, which any entry accepts.
     */
    public void reset() {
        updateFlags();
        setPriority(0);
    }

    /**
     * FIXED ranks 5, then history 4, kernel 3, contacts 2 and online 1.
     */
    public int getSortOrder() {
        int order = 0;
        if (this.type == SuggestionType.FIXED) order = 5;
        else if (this.fromHistory) order = 4;
        else if (this.fromKernel) order = 3;
        else if (this.fromContacts) order = 2;
        else if (this.fromOnline) order = 1;
        return order;
    }

    @Override
    public String toString() {
        return name;
    }
}
