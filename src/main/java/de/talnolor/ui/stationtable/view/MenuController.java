/*
 * Adds the board's entries to the result screen's options menu and handles their selection.
 * onCreateMenu adds the options entry only when search profiles are used, the live-map entry
 * unless the settings hide it, and the refresh entry in every case. onMenuItemSelected toggles the
 * options panel, shows or hides the live map, or requests the board again. The menu text and check
 * state are read from enabled and the fragment's liveMapVisible, so update must be called after
 * these change for the activity to rebuild the menu.
 */
package de.talnolor.ui.stationtable.view;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.ui.stationtable.request.StationTableBaseFragment;

/**
 * The board's menu: the options panel (only with search profiles), the live map and an update.
 */
class MenuController implements StationTableBaseFragment.MenuProvider {

    final StationTableResultView fragment;
    final boolean useSearchProfiles;
    /** The options panel the filter entry opens, once the board's view exists. */
    ViewGroup showFilter;
    private boolean enabled = true;

    MenuController(StationTableResultView fragment, boolean useSearchProfiles) {
        this.fragment = fragment;
        this.useSearchProfiles = useSearchProfiles;
    }

    /** Disabled means the filter is in use: its entry shows as checked. */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void update() {
        // Without an attached activity there is no menu to rebuild, so the call does nothing.
        if (fragment.getActivity() != null) fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateMenu(Menu menu) {
        if (useSearchProfiles) {
            menu.add(Menu.NONE, R.id.menu_stationtable_options, Menu.NONE, R.string.haf_options)
                    .setCheckable(true).setChecked(!enabled);
        }
        if (!AppSettings.getInstance().isLiveMapHidden()) {
            // The label follows the live-map state at the time the menu is built, so it stays
            // current only if update is called after each change.
            menu.add(Menu.NONE, R.id.menu_stationtable_livemap, Menu.NONE,
                    fragment.liveMapVisible ? R.string.haf_livemap_hide : R.string.haf_livemap_show);
        }
        menu.add(Menu.NONE, R.id.menu_stationtable_refresh, Menu.NONE, R.string.haf_refresh);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_stationtable_options) {
            // The panel is looked up at each selection, because it may not exist yet when the menu
            // is built. With no panel the selection is still consumed.
            showFilter = fragment.overviewOptions;
            if (showFilter != null) {
                // A visible panel is hidden; a panel in any other state, GONE or INVISIBLE, is
                // shown.
                showFilter.setVisibility(showFilter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            return true;
        } else if (item.getItemId() == R.id.menu_stationtable_livemap) {
            if (fragment.liveMapVisible) {
                fragment.hideLiveMap();
            } else {
                fragment.showLiveMap();
            }
            return true;
        } else if (item.getItemId() == R.id.menu_stationtable_refresh) {
            fragment.requestNow();
            return true;
        }
        // Returning false lets the fragment's other providers and its default handling take the
        // item.
        return false;
    }
}
