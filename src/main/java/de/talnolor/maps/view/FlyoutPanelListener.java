package de.talnolor.maps.view;

import android.view.View;

import com.sothree.slidinguppanel.d;

/**
 * Every callback does the same thing: it tells the flyout's listener that the state changed.
 * Nothing happens while no listener is set.
 */
class FlyoutPanelListener implements d {
    FlyoutPanelListener(final BasicFlyout flyout) {
        this.flyout = flyout;
    }

    final BasicFlyout flyout;

    @Override
    public void a(final View panel) {
        if (flyout.listener != null) {
            flyout.listener.onFlyoutStateChanged();
        }
    }

    @Override
    public void b(final View panel) {
        if (flyout.listener != null) {
            flyout.listener.onFlyoutStateChanged();
        }
    }

    @Override
    public void c(final View panel) {
        if (flyout.listener != null) {
            flyout.listener.onFlyoutStateChanged();
        }
    }
}
