package de.talnolor.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.ui.history.callback.LocationFilter;
import de.talnolor.ui.view.QuickInputPanel;

/**
 * Set-up of a new home screen widget: the favourites of the given tabs, of which the user picks
 * the one the widget shows; the callback hears of the pick.
 */
public class WidgetConfigScreen extends Screen {
    private final LocationFilter callback;
    private final String[] tabs;

    public WidgetConfigScreen(AppContext app, LocationFilter callback, String[] tabs) {
        super(app);
        this.callback = callback;
        this.tabs = tabs;
        setTitle(app.getContext().getString(R.string.haf_widget_config_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_view_quick_input_panel, container, false);
        ((QuickInputPanel) view.findViewById(R.id.tabhost_history)).setupForWidgetCreation(appContext, getChildFragmentManager(), callback, tabs);
        return view;
    }

    /** Back leaves the set-up, which then reports the cancel to the launcher. */
    @Override
    public boolean onBackPressed() {
        appContext.getActivity().finish();
        return true;
    }
}
