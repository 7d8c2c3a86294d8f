package de.talnolor.ui.label;

import android.content.Context;

/**
 * A {@link LabelBuilder} that also fixes the colours and the space around a label.
 */
public class LabelStyleBuilder extends LabelBuilder {

    Integer lineColor;
    Integer textColor;
    int spacing;
    CharSequence text;
    int marginStart;
    int marginEnd;
    boolean transparent;

    public LabelStyleBuilder(Context context) {
        super(context);
    }

    /** Border/background colour, text colour and the space between text and border. */
    public LabelStyleBuilder setStyle(int lineColor, int textColor, int spacing) {
        this.lineColor = lineColor;
        this.textColor = textColor;
        this.spacing = spacing;
        return this;
    }

    public LabelStyleBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public LabelStyleBuilder setMarginStart(int marginStart) {
        this.marginStart = marginStart;
        return this;
    }

    public LabelStyleBuilder setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
        return this;
    }

    /** A transparent label draws only its text. */
    public LabelStyleBuilder setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }
}
