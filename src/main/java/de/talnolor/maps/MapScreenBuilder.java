/*
 * Builds a MapScreen for one of two modes and attaches it to the controller as a child screen. It
 * then wraps a result callback and keeps one layout listener on the map view. Mode 1 gives a full
 * screen with planner and location overlays. Mode 2 gives a picker-mode screen with no overlays.
 * refresh reattaches the listener to an existing screen and, in mode 1, repeats the overlay setup.
 */
package de.talnolor.maps;

import android.view.View;

import de.talnolor.app.AppContext;
import de.talnolor.maps.screen.MapScreen;
import de.talnolor.nav.Screen;
import de.talnolor.core.provider.HistoryProvider;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.planner.details.AlternativeJourneysAdapter;
import de.talnolor.ui.planner.map.PlannerResultListener;
import de.talnolor.ui.planner.map.StationTextProvider;
import de.talnolor.ui.planner.map.WalkTextProvider;
import de.talnolor.utils.AppSettings2;

public class MapScreenBuilder {
    private Screen controller;
    /**
     * Package-private so that ScreenLayoutListener can compare event views against it and
     * translate it.
     */
    View mapView;
    private AppContext screenConfig;
    private HistoryProvider callback;
    private View.OnLayoutChangeListener layoutListener;
    private int mode = 0;

    public MapScreenBuilder(Screen controller, View mapView, AppContext config, HistoryProvider callback, int mode) {
        this.controller = controller;
        this.mapView = mapView;
        this.screenConfig = config;
        this.callback = callback;
        this.mode = mode;
    }

    public MapScreen createScreen() {
        MapScreen screen = createScreenForMode();
        controller.attachChildScreen(screen);

        attachCallback(screen);
        attachLayoutListener(screen);

        return screen;
    }

    private MapScreen createScreenForMode() {
        MapScreen screen = null;
        // Any mode other than 1 or 2 leaves the screen null.
        switch (mode) {
            case 1:
                screen = new MapScreen(screenConfig, controller);
                setupPlannerListeners(screen);
                setupLocationListener(screen);
                break;
            case 2:
                screen = new MapScreen(screenConfig, controller, false, false);
                screen.setPickerMode(true);
                break;
        }

        return screen;
    }

    private void attachCallback(MapScreen screen) {
        // Every result callback is wrapped; ScreenCallback toggles the progress flag of a
        // ResultPicker around each result.
        if (callback instanceof ResultCallback) {
            screen.setResultCallback(new ScreenCallback(this, (ResultCallback) callback, screen), 100, 200, 300);
        }
    }

    public void setupPlannerListeners(MapScreen screen) {
        // Both setup methods are public, so each checks the mode itself. In picker mode (2) they
        // do nothing, even when called directly.
        if (this.mode != 2) {
            screen.preparePlannerOverlay();
            screen.setAdapters(new WalkTextProvider(mapView, screen),
                    new PlannerResultListener(mapView, screen));
        }
    }

    public void setupLocationListener(MapScreen screen) {
        if (this.mode != 2) {
            // nur dann, wenn wir nicht im picker mode sind
            StationTextProvider stationTextProvider = new StationTextProvider(mapView, screen);
            screen.prepareLocationOverlay();
            screen.setStationListener(new AppSettings2(screen.getContext(), stationTextProvider));
        }
    }

    public void setAdapters(MapScreen screen, AlternativeJourneysAdapter a, AlternativeJourneysAdapter b) {
        screen.setAdapters(a, b);
    }

    public void attachLayoutListener(MapScreen screen) {
        // Only one layout listener is kept. The previous one is removed before a new one is added,
        // so repeated refresh calls do not stack listeners on the same view.
        if (layoutListener != null) {
            mapView.removeOnLayoutChangeListener(layoutListener);
            layoutListener = null;
        }
        screen.setRequestView(mapView);
        layoutListener = new ScreenLayoutListener(this, screen);
        mapView.addOnLayoutChangeListener(layoutListener);
    }

    /**
     * Unlike createScreen, this neither creates the screen nor attaches it or a result callback.
     * It only rebinds the layout listener and, in mode 1, the overlays.
     */
    public void refresh(MapScreen mapScreen) {
        attachLayoutListener(mapScreen);
        if (mode == 1) {
            setupPlannerListeners(mapScreen);
            setupLocationListener(mapScreen);
        }
    }
}
