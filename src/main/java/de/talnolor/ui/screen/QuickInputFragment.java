package de.talnolor.ui.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.ui.view.ItemType;
import de.talnolor.utils.ScreenEventListener;

/**
 * A screen that shows a quick input layout (e.g. history tabs) and returns to its parent with the back button.
 * Subclasses set up the panels of the layout; the item type is the look of its entries.
 */
public class QuickInputFragment extends Screen {

    private final int layoutRes;
    protected final ItemType itemType;

    public QuickInputFragment(AppContext appContext, Screen parent, int layoutRes, ItemType itemType) {
        super(appContext);
        this.layoutRes = layoutRes;
        this.itemType = itemType;
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutRes, container, false);
    }
}
