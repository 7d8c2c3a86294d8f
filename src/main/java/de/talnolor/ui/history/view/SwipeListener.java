/*
 * Deletes a history row's item as soon as the row is swiped away, by calling onDeleteItem
 * directly, without the confirmation dialog that DeleteClickListener opens.
 */
package de.talnolor.ui.history.view;

import de.talnolor.ui.view.HorizontalSwipeLayout;

/** Swiping the row away deletes its item. */
class SwipeListener implements HorizontalSwipeLayout.OnSwipeListener {

    final HistoryItemView view;

    SwipeListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public void onSwiped(HorizontalSwipeLayout layout) {
        view.onDeleteItem();
    }
}
