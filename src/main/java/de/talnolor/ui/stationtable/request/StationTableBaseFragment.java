package de.talnolor.ui.stationtable.request;

import android.view.Menu;
import android.view.MenuItem;

import de.talnolor.app.AppContext;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.nav.Screen;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that shows a station board: it loads it, refreshes it and may add entries to the options menu.
 */
public abstract class StationTableBaseFragment extends Screen {

    /** Adds entries to the options menu of a screen and handles their selection. */
    public interface MenuProvider {
        void onCreateMenu(Menu menu);

        boolean onMenuItemSelected(MenuItem item);
    }

    private final List<MenuProvider> menuProviders = new ArrayList<>();

    public StationTableBaseFragment(AppContext appContext) {
        super(appContext);
    }

    public abstract void load();

    public abstract void refresh();

    /** Sets up a map screen showing this board; false when there is nothing to show. */
    public boolean configureMapScreen(BasicMapScreen screen) {
        return false;
    }

    public void addMenuProvider(MenuProvider provider) {
        menuProviders.add(provider);
    }

    @Override
    public boolean onCreateOptionsMenu(AppContext context, Menu menu) {
        boolean result = super.onCreateOptionsMenu(context, menu);
        for (MenuProvider provider : menuProviders) provider.onCreateMenu(menu);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (MenuProvider provider : menuProviders) {
            if (provider.onMenuItemSelected(item)) return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
