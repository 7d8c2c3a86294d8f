/*
 * Handles a quick-selection toggle whose tag is a QuickSelectionGroup. It updates the button's
 * accessibility description and applies the new checked state to each enabled item of that group
 * through the host's controls. Layer and view-mode items are checked or unchecked, a time item
 * sets the map time to now or clears it, and a traffic item sets traffic mode to 0 or -1.
 */
package de.talnolor.maps.view;

import de.talnolor.data.DateTime;
import de.talnolor.maps.screen.MapHost;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.ui.view.ComplexToggleButton;
import de.talnolor.ui.view.OnToggleChangedListener;

class MobilityMapShortcutListener implements OnToggleChangedListener {
    MobilityMapShortcutListener(final MobilityMapShortcutView outer) {
        this.outer = outer;
    }

    final MobilityMapShortcutView outer;

    @Override
    public void onToggleChanged(final ComplexToggleButton view, final boolean checked) {

        // The syncing flag is true while ShortcutStateSync sets toggles from code, so those
        // changes return here and are not pushed back to the map.
        if (view.getTag() == null || !(view.getTag() instanceof QuickSelectionGroup) || outer.syncing) return;

        outer.updateContentDescription(view, ((QuickSelectionGroup) view.getTag()).getTalkbackKey(), checked);

        final QuickSelectionGroup selectionGroup = (QuickSelectionGroup) view.getTag();

        final MapHost host = outer.mapRef != null ? (MapHost) outer.mapRef.get() : null;

        if (host == null) return;

        for (final QuickSelectionGroup group : host.getSettings().getConfig().getQuickSelectionGroup()) {

            // Groups are matched by identity, so only the tagged object from the host's own
            // configuration is applied.
            if (selectionGroup != group) continue;

            outer.syncing = true;

            for (final QuickSelectionItem item : group.getQuickSelectionItem()) {

                // Each item takes the first matching branch only. Items without quick selection
                // enabled, or with other settings ids, are left alone.
                if (item.getLayerRef() != null && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
                    host.getControls().setItemChecked(item, checked);
                    continue;
                }

                if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("VIEW_MODE") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
                    host.getControls().setItemChecked(item, checked);
                    continue;
                }

                if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("TIME") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
                    host.getControls().setDateTime(checked ? new DateTime() : null);
                    continue;
                }

                if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("TRAFFIC") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
                    // 0 turns traffic on and -1 turns it off, matching ShortcutStateSync, which
                    // treats any value above -1 as on.
                    host.getControls().setTrafficMode(checked ? 0 : -1);
                }

            }

            outer.syncing = false;
        }
    }
}
