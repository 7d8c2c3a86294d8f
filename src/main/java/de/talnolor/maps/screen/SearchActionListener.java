/*
 * Adds a search button to the given screen and sends its clicks to the owner's location search.
 * Every other button goes to an optional delegate. setSearchVisible shows or hides that same
 * button on the owner.
 */
package de.talnolor.maps.screen;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.EventDispatcher;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;

class SearchActionListener implements EventDispatcher {

    final MapScreen owner;
    private final ScreenButton searchItem;
    private final EventDispatcher delegate;

    public SearchActionListener(MapScreen owner, AppContext context, Screen forScreen, EventDispatcher delegate) {
        this.owner = owner;
        this.searchItem = new ScreenButton(
                context.getContext().getString(R.string.haf_action_location_search),
                ScreenButton.TYPE_SEARCH,
                1);
        this.delegate = delegate;

        searchItem.setIcon(R.drawable.haf_action_search);
        forScreen.addButton(searchItem);
    }

    @Override
    public void onButtonClick(ScreenButton sender, Screen base) {
        // Matched by identity with the button created in the constructor.
        if (sender == searchItem) {
            owner.openLocationSearch();
        } else if (delegate != null) {
            delegate.onButtonClick(sender, base);
        }
    }

    public void setSearchVisible(boolean visible) {
        if (visible) {
            // Adds the button to the owner, which need not be the screen given to the constructor.
            owner.addButton(searchItem);
        } else {
            owner.removeButton(searchItem);
        }
    }
}
