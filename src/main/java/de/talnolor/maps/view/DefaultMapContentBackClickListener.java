/*
 * Click handler that sends the content's screen back. It reads the content's weak screen reference
 * on every click and does nothing once that screen is gone.
 */
package de.talnolor.maps.view;

import android.view.View;

import de.talnolor.maps.screen.BasicMapScreen;

class DefaultMapContentBackClickListener implements View.OnClickListener {
    DefaultMapContentBackClickListener(final DefaultMapContent content) {
        this.content = content;
    }

    final DefaultMapContent content;

    @Override
    public void onClick(final View clickedView) {

        final BasicMapScreen screen = content.screenRef != null ? content.screenRef.get() : null;

        if (screen == null) return;

        screen.goBack();
    }
}
