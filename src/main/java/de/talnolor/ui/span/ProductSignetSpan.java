package de.talnolor.ui.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import de.talnolor.ui.label.LabelBuilder;
import de.talnolor.ui.label.LabelRenderer;

/**
 * Draws the spanned text as a product signet: the label on a box in the product's colours. The text's own font size
 * is kept.
 */
public class ProductSignetSpan extends ReplacementSpan {

    private final LabelRenderer renderer;
    private final String label;

    /**
     * @param color      box colour of the product
     * @param baseColor  text colour on the box
     * @param extraStyle product style flags (e.g. an outlined signet draws the box in the text colour)
     * @param label      text shown on the signet instead of the spanned text, if set
     */
    public ProductSignetSpan(Context context, int color, int baseColor, int extraStyle, String label, boolean bold) {
        renderer = new LabelRenderer(context, new LabelBuilder(context).setBold(bold));
        renderer.setColors(extraStyle != 0 ? baseColor : color, extraStyle != 0 ? color : baseColor, extraStyle != 0 ? baseColor : color);
        this.label = label;
    }

    private CharSequence shown(CharSequence text, int start, int end) {
        return label != null && label.length() > 0 ? label : text.subSequence(start, end);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        renderer.setTextSize(paint.getTextSize());
        CharSequence shown = shown(text, start, end);
        return (int) Math.ceil(renderer.measureText(shown, 0, shown.length()));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        renderer.setTextSize(paint.getTextSize());
        CharSequence shown = shown(text, start, end);
        float width = renderer.measureText(shown, 0, shown.length());
        renderer.draw(canvas, shown, new RectF(x, top, x + width, bottom));
    }
}
