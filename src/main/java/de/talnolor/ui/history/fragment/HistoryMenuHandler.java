/*
 * Adds the fragment's screen buttons and dispatches their clicks: the empty button shows the
 * fragment through the activity, the delete button asks for confirmation, and any other button
 * goes to the base handler.
 */
package de.talnolor.ui.history.fragment;

import de.talnolor.android.arriva.R;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

class HistoryMenuHandler extends ScreenEventListener {

    final HistoryFragment fragment;
    private ScreenButton emptyItem = new ScreenButton("", ScreenButton.TYPE_EMPTY, 1);
    private ScreenButton deleteItem = null;

    public HistoryMenuHandler(HistoryFragment historyFragment) {
        super(historyFragment.host, historyFragment);
        fragment = historyFragment;
        // The empty button is always added; the delete button is always created but added only
        // when the fragment shows delete actions.
        fragment.addButton(emptyItem);
        deleteItem = new ScreenButton(historyFragment.host.getContext().getString(R.string.haf_delete_history),
                ScreenButton.TYPE_TEXT, 4);
        if (historyFragment.showDeleteAction) {
            historyFragment.addButton(deleteItem);
        }
    }

    @Override
    public void onButtonClick(ScreenButton button, Screen screen) {
        if (button == emptyItem) {
            fragment.host.getActivity().showScreenWithMode(null, fragment, 9);
        } else if (button == deleteItem) {
            fragment.confirmDelete();
        } else {
            super.onButtonClick(button, screen);
        }
    }
}
