/*
 * Runnable that fills a location flyout header from its location: the title, an optional two-line
 * title and a marker icon when an icon view exists. It then asks the header to refresh its layout,
 * and does nothing while there is no location.
 */
package de.talnolor.maps.view;

import android.widget.TextView;

import de.talnolor.app.AppSettings;
import de.talnolor.utils.LocationIcon;
import de.talnolor.utils.ViewUtils;

class FlyoutHeaderUpdater implements Runnable {
    FlyoutHeaderUpdater(final LocationFlyoutHeaderView headerView) {
        this.headerView = headerView;
    }

    final LocationFlyoutHeaderView headerView;

    @Override
    public void run() {

        if (headerView.location == null) return;

        // Adjust title to show as many lines as allowed/required
        if (headerView.titleView != null && !AppSettings.getInstance().getBoolean("FLYOUT_HEADER_SINGLELINE", true)) {
            // Reached only when the setting is present and false, since it defaults to true; the
            // title may then wrap to two lines.
            headerView.titleView.setSingleLine(false);
            headerView.titleView.setMaxLines(2);
        }

        // Set title to location name
        ViewUtils.setText(headerView.titleView, headerView.location.getName());

        if (headerView.iconView != null) {
            final LocationIcon markerIcon = new LocationIcon(headerView.getContext(),
                    headerView.location);
            headerView.iconView.setImageDrawable(markerIcon.toDrawable(14.0F));
        }

        headerView.refreshLayout();
    }
}
