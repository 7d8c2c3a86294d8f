package de.talnolor.ui.view;

import android.view.View;

/**
 * Runnable that syncs a header's status icon view. When the header has an icon, the view is shown
 * with its drawable and content description; otherwise the view is set to GONE and takes no space.
 */
class ConnectionHeaderIconUpdater implements Runnable {
    final ConnectionHeaderView header;

    ConnectionHeaderIconUpdater(ConnectionHeaderView header) {
        this.header = header;
    }

    @Override
    public void run() {
        if (header.hasStatusIcon()) {
            header.statusIcon.setVisibility(View.VISIBLE);
            header.statusIcon.setImageDrawable(header.getStatusIcon());
            header.statusIcon.setContentDescription(header.getStatusIconDescription());
        } else {
            header.statusIcon.setVisibility(View.GONE);
        }

    }
}
