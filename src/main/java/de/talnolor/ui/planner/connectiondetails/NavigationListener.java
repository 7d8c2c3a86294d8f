package de.talnolor.ui.planner.connectiondetails;

import de.talnolor.navigation.manager.NavigationEvent;

/** While a guidance runs, the details follow its updated connection. */
class NavigationListener implements de.talnolor.navigation.manager.NavigationListener {

    final ConnectionDetailsFragment fragment;

    NavigationListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNavigationEvent(NavigationEvent event) {
        fragment.refreshConnection();
    }
}
