package de.talnolor.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.utils.ScreenEventListener;

/**
 * The journeys section of the menu. No journey source is part of the first commit, so it says that there are no journeys; the filter has nothing to narrow.
 */
public class JourneysScreen extends Screen {

    public JourneysScreen(AppContext appContext, Screen parent, Object filter) {
        super(appContext);
        setTitle(R.string.haf_nav_title_journeys);
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.haf_takemethere_icon_size) / 4;
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.haf_journeys_empty);
        return text;
    }
}
