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
 * The settings section of the menu. The first commit defines no user settings for it, so it only names the section.
 */
public class SettingsScreen extends Screen {

    public SettingsScreen(AppContext appContext, Screen parent) {
        super(appContext);
        setTitle(R.string.haf_nav_title_settings);
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.haf_takemethere_icon_size) / 4;
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.haf_settings_empty);
        return text;
    }
}
