/*
 * Draws the products of a range of a connection's sections as one row. onConnectionChanged
 * rebuilds a ProductCell for each section from startIndex to endIndex. Each cell gets an icon, a
 * label and a measured label width, and the labels are joined into the content description.
 * onMeasure adds up the cell widths with the spacing. onDraw walks the same cells from left to
 * right using the same step, so what is drawn matches what was measured.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import de.talnolor.data.Connection;
import de.talnolor.utils.ProductStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a connection's sections in one row: each as its icon, followed by its label (the style's, else the
 * section's name) when labels are shown.
 */
public class SimpleProductsView extends ProductsView {

    /**
     * Read only in onDraw; onMeasure ignores it, so hiding labels does not shrink the view.
     */
    boolean showLabels = true;
    /**
     * 2 dp, used between an icon and its label and after each cell.
     */
    int labelSpacing;
    private final List<ProductCell> cells = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        labelSpacing = (int) (2 * density);
    }

    public void setConnection(Connection connection) {
        // Covers the whole connection, sections 0 to count-1. With no connection the end is -1, so
        // no cells are built.
        setConnection(connection, 0, connection == null ? -1 : connection.getSectionCount() - 1);
    }

    @Override
    protected void onConnectionChanged() {
        cells.clear();
        if (connection != null) {
            int iconSize = (int) (16 * getResources().getDisplayMetrics().density);
            // The range is clamped to the sections that exist. A start of -1 and an end of 5 with
            // 3 sections gives sections 0, 1 and 2.
            for (int i = Math.max(0, startIndex); i <= endIndex && i < connection.getSectionCount(); i++) {
                ProductStyle style = new ProductStyle(getContext(), connection.getSection(i));
                ProductCell cell = new ProductCell(this);
                cell.icon = style.getIcon();
                // With no icon the size is 0, so the label starts labelSpacing from the cell's
                // left edge.
                cell.iconSize = cell.icon == null ? 0 : iconSize;
                cell.label = style.getLabel() != null ? style.getLabel() : connection.getSection(i).getName();
                cell.description = cell.label;
                cell.baseWidth = cell.label == null ? 0 : (int) textPaint.measureText(cell.label);
                cell.spacing = cell.iconSize + labelSpacing;
                cells.add(cell);
            }
        }
        // The description is the non-null labels joined by single spaces, with the trailing space
        // trimmed.
        StringBuilder description = new StringBuilder();
        for (ProductCell cell : cells) {
            if (cell.description != null) description.append(cell.description).append(' ');
        }
        setContentDescription(description.toString().trim());
        // The width depends on the cells, so a new connection needs a new measure.
        requestLayout();
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        for (ProductCell cell : cells) width += cell.getWidth() + labelSpacing;
        // The height is the larger of 1.4 times the text size and 16 dp, plus padding. At density
        // 2 that is max(33.6, 32), so 33 px before padding.
        int height = (int) Math.max(textPaint.getTextSize() * 1.4f, 16 * getResources().getDisplayMetrics().density)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = getPaddingLeft();
        int centerY = getHeight() / 2;
        for (ProductCell cell : cells) {
            if (cell.icon != null) {
                cell.icon.setBounds(x, centerY - cell.iconSize / 2, x + cell.iconSize, centerY + cell.iconSize / 2);
                cell.icon.draw(canvas);
            }
            if (showLabels && cell.label != null) {
                // ascent is negative, so subtracting half of ascent plus descent puts the middle
                // of the text on centerY.
                canvas.drawText(cell.label, x + cell.iconSize + labelSpacing, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
            // This must match the step in onMeasure, or the drawing would overrun or fall short of
            // the measured width.
            x += cell.getWidth() + labelSpacing;
        }
    }
}
