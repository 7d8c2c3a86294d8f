/*
 * Base fragment for the cards of the navigation pager. onCreateView asks the subclass for its
 * content through createCardView. Unless shouldShowDivider returns false, it wraps that content in
 * a vertical LinearLayout with a divider view of fixed height below it.
 */
package de.talnolor.navigation.card;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;

/**
 * One card of the navigation pager. Subclasses build the card's content; a divider below it is
 * added unless the card turns it off.
 */
public abstract class NavigationCard extends Fragment {

    protected abstract View createCardView(LayoutInflater inflater, ViewGroup container);

    protected boolean shouldShowDivider() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View card = createCardView(inflater, container);
        if (!shouldShowDivider()) {
            // Without a divider, the card's own view is returned unwrapped.
            return card;
        }
        LinearLayout frame = new LinearLayout(inflater.getContext());
        frame.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the card take all the height the fixed-height divider
        // leaves.
        frame.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        View divider = new View(inflater.getContext());
        divider.setBackgroundResource(R.color.haf_navigate_card_divider);
        frame.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.haf_navigate_card_divider_height)));
        return frame;
    }
}
