package de.talnolor.navigation.card;

import de.talnolor.navigation.manager.NavigationEvent;
import de.talnolor.navigation.manager.NavigationListener;

/**
 * Refreshes a section card whenever the navigation moves on or its connection changes.
 */
class CardUpdateListener implements NavigationListener {

    final SectionCardFragment card;

    CardUpdateListener(SectionCardFragment card) {
        this.card = card;
    }

    @Override
    public void onNavigationEvent(NavigationEvent event) {
        card.updateViews();
    }

    @Override
    public void onSectionChanged(int from, int to) {
        card.updateViews();
    }
}
