package de.talnolor.ui.label;

import android.content.Context;

/**
 * Settings for a {@link LabelRenderer}: minimum size and bold text.
 */
public class LabelBuilder {

    protected final Context context;
    float minimumSize;
    boolean bold;

    public LabelBuilder(Context context) {
        this.context = context;
    }

    /** Minimum width and height of a label in pixels. */
    public LabelBuilder setMinimumSize(float minimumSize) {
        this.minimumSize = minimumSize;
        return this;
    }

    public LabelBuilder setBold(boolean bold) {
        this.bold = bold;
        return this;
    }
}
