/*
 * Gives every list item left, right and bottom spacing, and gives only the first item top spacing.
 */
package de.talnolor.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A {@link RecyclerView.ItemDecoration} adding a vertical and horizontal space of given amount of pixels.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    protected final int horizontalSpacing;
    protected final int verticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing)
    {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        outRect.bottom = verticalSpacing;

        // Only the first item gets top spacing, so the gap between two items comes just from the
        // upper item's bottom spacing and is not doubled.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = verticalSpacing;
        } else {
            outRect.top = 0;
        }
    }
}
