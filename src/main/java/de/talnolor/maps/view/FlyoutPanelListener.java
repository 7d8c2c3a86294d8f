/*
 * Forwards the sliding panel's collapsed, expanded and anchored events to the flyout's listener as
 * one generic state-change call. The listener field is read on each event, so a listener set later
 * still gets calls, and a missing one is skipped.
 */
package de.talnolor.maps.view;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class FlyoutPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    FlyoutPanelListener(final BasicFlyout flyout) {
        this.flyout = flyout;
    }

    final BasicFlyout flyout;

    @Override
    public void onPanelCollapsed(final View panel) {
        if (flyout.listener != null) {
            flyout.listener.onFlyoutStateChanged();
        }
    }

    @Override
    public void onPanelExpanded(final View panel) {
        if (flyout.listener != null) {
            flyout.listener.onFlyoutStateChanged();
        }
    }

    @Override
    public void onPanelAnchored(final View panel) {
        if (flyout.listener != null) {
            flyout.listener.onFlyoutStateChanged();
        }
    }
}
