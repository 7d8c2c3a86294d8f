/*
 * Brings the quick-selection toggles back in line with the map controls whenever the selection
 * changes. For each child tagged with a QuickSelectionGroup, it checks whether every enabled item
 * in that group is on. It then sets the toggle and its accessibility description to match. It
 * mirrors MobilityMapShortcutListener, and both set the view's syncing flag so that toggles
 * changed here are not applied back to the map.
 */
package de.talnolor.maps.view;

import de.talnolor.maps.listener.QuickSelectionListener;
import de.talnolor.maps.screen.MapHost;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.ui.view.ComplexToggleButton;

class ShortcutStateSync implements QuickSelectionListener {
    ShortcutStateSync(final MobilityMapShortcutView shortcutView) {
        this.shortcutView = shortcutView;
    }

    final MobilityMapShortcutView shortcutView;

    @Override
    public void onQuickSelectionChanged(final String reason) {

        for (int i = 0; i < shortcutView.getChildCount(); i++) {

            // Children are skipped while syncing, so toggles are not rewritten while
            // MobilityMapShortcutListener is still applying a group.
            if (shortcutView.getChildAt(i).getTag() == null || !(shortcutView.getChildAt(i).getTag() instanceof QuickSelectionGroup) || shortcutView.syncing) {
                continue;
            }

            final QuickSelectionGroup selectionGroup = (QuickSelectionGroup) shortcutView.getChildAt(i).getTag();

            final MapHost host = shortcutView.mapRef != null ? (MapHost) shortcutView.mapRef.get() : null;

            // A collected host ends the whole pass, not just this child.
            if (host == null) return;

            // Starts true and is ANDed per item, so a group with no enabled items reads as on, and
            // one unchecked layer turns it off.
            boolean turnedOn = true;

            for (final QuickSelectionItem item : selectionGroup.getQuickSelectionItem()) {

                if (item.getLayerRef() != null && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
                    turnedOn &= host.getControls().isItemChecked(item);
                    continue;
                }

                if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("VIEW_MODE") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
                    turnedOn &= host.getControls().isItemChecked(item);
                    continue;
                }

                if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("TIME") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
                    turnedOn &= host.getControls().getDateTime() != null;
                    continue;
                }

                if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("TRAFFIC") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
                    // Traffic counts as on for any mode above -1, for example 0.
                    turnedOn &= host.getControls().getTrafficMode() > -1;
                }
            }

            shortcutView.syncing = true;
            ((ComplexToggleButton) shortcutView.getChildAt(i)).setChecked(turnedOn);
            shortcutView.updateContentDescription((ComplexToggleButton) shortcutView.getChildAt(i), selectionGroup.getTalkbackKey(), turnedOn);
            shortcutView.syncing = false;
        }
    }
}
