package de.talnolor.navigation.map;

import de.talnolor.navigation.manager.NavigationEvent;
import de.talnolor.navigation.manager.NavigationListener;

/**
 * This keeps the cards, the card selection and the button in step with navigator events.
 */
class NavigationEventListener implements NavigationListener {
    final NavigateMapContent content;

    NavigationEventListener(NavigateMapContent content) {
        this.content = content;
    }


    @Override
    public void onNavigationEvent(NavigationEvent evt) {
        switch (evt) {
            case CONNECTION_UPDATED:
                // if the connection has been updated,
                // we need to update card-adapter
                content.connection = content.navigator.getConnection();
                // The adapter is updated only if it already exists. Otherwise setupPagerAdapter
                // hands over the connection later.
                content.request = content.navigator.getRequest();
                if (content.adapter != null) {
                    content.adapter.setConnection(content.connection);
                }
                content.updateCardSelection();
                break;
            case TRIP_START:
                content.updateCardSelection();
                break;
        }
        // The button is refreshed after every event, including events not handled above.
        content.updateResumeButton();
    }

    @Override
    public void onSectionChanged(int from, int to) {
        // The from and to values are not used. updateCardSelection asks the navigator for the
        // current section itself. The navigation's state changes (started, stopped, paused,
        // resumed) come here too, so the button follows them; a pause (a card picked by hand)
        // leaves the picked card shown.
        if (!content.navigator.isPaused()) {
            content.updateCardSelection();
        }
        content.updateResumeButton();
    }
}
