/*
 * Lists the stops of a SectionCardFragment's section as non-clickable line views tinted with the
 * card's footway color. It reads the section and style straight from the card's fields.
 */
package de.talnolor.navigation.card;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.data.IntermediateStop;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.view.IVNavigationLineView;

class StopListAdapter extends CustomListAdapter {
    final SectionCardFragment card;

    StopListAdapter(SectionCardFragment card) {
        this.card = card;
    }

    @Override
    public int getCount() {
        // A section without stops shows an empty list, even if it has alternatives.
        return card.section.hasStops() ? card.section.getAlternatives().size() : 0;
    }

    @Nullable
    @Override
    public View createFooterView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // A detached card has no context to build views from, so no row is produced.
        if (card.getContext() == null) {
            return null;
        }
        // A new line view is built for every position; no view is reused.
        IVNavigationLineView lineView = new IVNavigationLineView(card.getContext());
        lineView.setNavigationElement(card.section, (IntermediateStop) card.section.getAlternatives().get(position), card.colors.getColor());

        lineView.setMinimumHeight(card.getResources().getDimensionPixelSize(R.dimen.haf_navigate_card_stop_line_min_height));
        lineView.setClickable(false);
        lineView.getDividerView().setVisibility(View.GONE);
        return lineView;
    }
}
