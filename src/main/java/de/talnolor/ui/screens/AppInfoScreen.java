/*
 * Builds the app info page from a generated data binding whose view model supplies the shown
 * values. The Runnable given to the view model creates a NavigationMenu and shows the licence text
 * it builds, each time the view model runs it.
 */
package de.talnolor.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafScreenAppInfoBinding;
import de.talnolor.app.AppContext;
import de.talnolor.main.NavigationMenu;
import de.talnolor.nav.Screen;
import de.talnolor.ui.viewmodel.AppInfoViewModel;
import de.talnolor.utils.ScreenEventListener;

/**
 * The app info page of the settings: app name, version, the device's system data and the copyright; a tap on the
 * legal notice shows the licences.
 */
public class AppInfoScreen extends Screen {

    public AppInfoScreen(AppContext appContext, Screen parent) {
        super(appContext);
        setTitle(R.string.haf_settings_about);
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HafScreenAppInfoBinding binding = HafScreenAppInfoBinding.inflate(inflater, container, false);
        binding.setInfo(new AppInfoViewModel(getContext(), true, new Runnable() {
            @Override
            public void run() {
                new NavigationMenu(appContext).showLicenses(NavigationMenu.buildLicenseText(getContext()));
            }
        }));
        // Applies the bound values at once, so the returned root already shows them instead of
        // waiting for the next frame.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
