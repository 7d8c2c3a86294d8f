/*
 * Click handler that builds a new map flyout from the content's context, screen and presenter, and
 * shows it on that screen.
 */
package de.talnolor.maps.view;

import android.view.View;

import de.talnolor.maps.flyout.MapFlyout;
import de.talnolor.maps.screen.MapPresenter;
import de.talnolor.maps.screen.BasicMapScreen;

class DefaultMapContentFlyoutClickListener implements View.OnClickListener {
    DefaultMapContentFlyoutClickListener(final DefaultMapContent content) {
        this.content = content;
    }

    final DefaultMapContent content;

    @Override
    public void onClick(final View clickedView) {
        final BasicMapScreen screen = content.screenRef != null ? content.screenRef.get() : null;
        final MapPresenter screenPresenter = content.presenterRef != null ? content.presenterRef.get() : null;

        // Both objects come from weak references. If either has been collected, the click is
        // ignored and no flyout is built.
        if (screen == null || screenPresenter == null) return;

        final MapFlyout flyout = new MapFlyout(content.getContext(), screen, screenPresenter);

        // Show the created flyout
        screen.showFlyout(flyout);
    }
}
