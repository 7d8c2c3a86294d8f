/*
 * Spreads grid spacing so that every column loses the same total width. Each item's left and right
 * insets come from its column, and bottom spacing is added only when another row follows it,
 * unless drawLastRow asks for it on the last row too.
 */
package de.talnolor.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends SpacingItemDecoration
{
    private final int columns;
    private final boolean drawLastRow;

    public GridSpacingItemDecoration(int columns, int horizontalSpacing, int verticalSpacing)
    {
        this(columns, horizontalSpacing, verticalSpacing, false);
    }

    public GridSpacingItemDecoration(int columns, int horizontalSpacing, int verticalSpacing, boolean drawLastRow)
    {
        super(horizontalSpacing, verticalSpacing);
        this.columns = columns;
        this.drawLastRow = drawLastRow;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int column = parent.getChildAdapterPosition(view) % columns;
        // Example with 3 columns and spacing 30: column 0 gets left 0, right 20; column 1 gets 10,
        // 10; column 2 gets 20, 0; each item gives up 20.
        outRect.left = horizontalSpacing * column / columns;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / columns;


        // This is the position one row further down; if it is past the item count, the item sits
        // in the last row and gets no bottom spacing.
        int row = parent.getChildAdapterPosition(view) + columns;
        if (drawLastRow || row < parent.getAdapter().getItemCount()) {
            outRect.bottom = verticalSpacing;
        }
    }
}
