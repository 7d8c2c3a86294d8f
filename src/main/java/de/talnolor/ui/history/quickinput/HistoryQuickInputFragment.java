/*
 * Shows the history quick-input panel as its own screen. The base fragment inflates the given
 * panel layout for text items, and this subclass then wires the panel to the app context and to
 * this fragment's child fragment manager.
 */
package de.talnolor.ui.history.quickinput;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.ui.screen.QuickInputFragment;
import de.talnolor.ui.view.ItemType;
import de.talnolor.ui.view.QuickInputPanel;

public class HistoryQuickInputFragment extends QuickInputFragment {

    public HistoryQuickInputFragment(AppContext appContext, Screen parent) {
        super(appContext, parent, R.layout.haf_view_quick_input_panel, ItemType.TEXT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The lookup must follow super.onCreateView, which creates the root view that holds the
        // panel.
        QuickInputPanel panel = rootView.findViewById(R.id.tabhost_history);
        panel.setupForStandaloneView(appContext, getChildFragmentManager());

        return rootView;
    }
}
