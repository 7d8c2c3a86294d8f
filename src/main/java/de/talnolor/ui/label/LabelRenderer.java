package de.talnolor.ui.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import de.talnolor.ui.signet.SignetLabel;

/**
 * Draws a label such as a line signet: its text on a rounded box (background and border colour), inside given bounds.
 */
public class LabelRenderer {

    private final LabelBuilder builder;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private int margin;

    public LabelRenderer(Context context, LabelBuilder builder) {
        this.builder = builder;
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textPaint.setTextSize(12 * density);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        int spacing = builder instanceof LabelStyleBuilder ? ((LabelStyleBuilder) builder).spacing : (int) (4 * density);
        setPadding(spacing, (int) density, spacing, (int) density);
        if (builder instanceof LabelStyleBuilder && ((LabelStyleBuilder) builder).lineColor != null) {
            LabelStyleBuilder style = (LabelStyleBuilder) builder;
            setColors(style.lineColor, style.textColor, style.lineColor);
        } else {
            setColors(Color.DKGRAY, Color.WHITE, Color.DKGRAY);
        }
    }

    /** Background colour (the box, e.g. the line's colour), text colour, border colour (0 for none). */
    public void setColors(int backgroundColor, int textColor, int borderColor) {
        borderPaint.setColor(borderColor);
        textPaint.setColor(textColor);
        boxPaint.setColor(backgroundColor);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

    /** Uses the font assets/fonts/NAME.ttf when the app has it; otherwise the default font stays. */
    public void setFont(Context context, String fontName) {
        try {
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf"));
        } catch (RuntimeException e) {
            textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /** A label draws no picture: the product's picture is shown beside it (a board row's image_product_icon). */
    public void setIcon(Context context, Drawable icon) {
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    private float textHeightOnly() {
        return textPaint.descent() - textPaint.ascent();
    }

    public float measureText(CharSequence text) {
        return measureText(text, 0, text == null ? 0 : text.length());
    }

    /** Width of the box for a part of the text. */
    public float measureText(CharSequence text, int start, int end) {
        float width = (text == null ? 0 : textPaint.measureText(text, start, end)) + paddingLeft + paddingRight;
        return Math.max(width, builder.minimumSize);
    }

    /** Width the label takes with its margins. */
    public float measureWidth(CharSequence text) {
        float width = measureText(text, 0, text == null ? 0 : text.length()) + 2 * margin;
        if (builder instanceof LabelStyleBuilder) {
            width += ((LabelStyleBuilder) builder).marginStart + ((LabelStyleBuilder) builder).marginEnd;
        }
        return width;
    }

    /** Height of the box. */
    public float getTextHeight() {
        return Math.max(textHeightOnly() + paddingTop + paddingBottom, builder.minimumSize);
    }

    /** Height the label takes with its margins. */
    public float getHeight() {
        return getTextHeight() + 2 * margin;
    }

    /** Baseline of the text, from the top of the box. */
    public float getBaseline() {
        return (getTextHeight() - textHeightOnly()) / 2 - textPaint.ascent();
    }

    public void drawText(Canvas canvas, CharSequence text, RectF bounds) {
        draw(canvas, text, bounds);
    }

    /** Draws the label centred in the bounds. */
    public void draw(Canvas canvas, CharSequence text, RectF bounds) {
        if (text == null) text = "";
        float width = Math.min(measureText(text, 0, text.length()), bounds.width());
        float height = Math.min(getTextHeight(), bounds.height());
        float left = bounds.left + (bounds.width() - width) / 2;
        float top = bounds.top + (bounds.height() - height) / 2;
        RectF box = new RectF(left, top, left + width, top + height);
        boolean transparent = builder instanceof LabelStyleBuilder && ((LabelStyleBuilder) builder).transparent;
        if (!transparent) {
            float radius = 3 * density;
            canvas.drawRoundRect(box, radius, radius, boxPaint);
            canvas.drawRoundRect(box, radius, radius, borderPaint);
        }
        float textWidth = textPaint.measureText(text, 0, text.length());
        float x = box.left + paddingLeft + Math.max(0, (box.width() - paddingLeft - paddingRight - textWidth) / 2);
        float baseline = box.centerY() - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(text, 0, text.length(), x, baseline, textPaint);
    }

    /** Draws a small label centred on the point (x, y), e.g. the top right corner of a signet. */
    public void drawLabel(Canvas canvas, SignetLabel label, float x, float y) {
        if (label.drawable == null) return;
        int left = (int) (x - label.width / 2f);
        int top = (int) (y - label.height / 2f);
        label.drawable.setBounds(left, top, left + label.width, top + label.height);
        label.drawable.draw(canvas);
    }
}
