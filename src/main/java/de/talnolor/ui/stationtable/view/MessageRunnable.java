package de.talnolor.ui.stationtable.view;

import de.talnolor.utils.ViewUtils;

/**
 * Shows a message (e.g. an error) in place of the list, on the UI thread.
 */
class MessageRunnable implements Runnable {

    final StationTableResultView fragment;
    final CharSequence message;

    MessageRunnable(StationTableResultView fragment, CharSequence message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (fragment.emptyView != null) {
            fragment.emptyView.setText(message);
            ViewUtils.setVisible(fragment.emptyView, true);
        }
        ViewUtils.setVisible(fragment.stationList, false);
    }
}
