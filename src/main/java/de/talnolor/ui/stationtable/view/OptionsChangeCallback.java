/*
 * Connects the options panel to the result screen. Countdown and grouping choices set the screen's
 * fields and then run applyModes. Product changes only refresh the filter and menu, and closing
 * hides the panel.
 */
package de.talnolor.ui.stationtable.view;

import android.view.View;

/**
 * Applies the choices of the options panel to the board and keeps them for the next board.
 */
class OptionsChangeCallback extends OptionsCallback {

    final StationTableResultView fragment;

    OptionsChangeCallback(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountdownChanged(boolean countdown) {
        fragment.countdownMode = countdown;
        applyModes();
    }

    @Override
    public void onGroupingChanged(boolean grouped) {
        fragment.grouped = grouped;
        // The list's adapter is swapped between the grouped and the plain one before the views are
        // redrawn.
        fragment.stationList.setAdapter(grouped ? fragment.groupedAdapter : fragment.adapter);
        applyModes();
    }

    @Override
    public void onProductsChanged(int products) {
        fragment.updateFilterAndMenu();
    }

    @Override
    public void onClose() {
        fragment.overviewOptions.setVisibility(View.GONE);
    }

    /**
     * Saves the modes, redraws the views and tracks the new display, in that order.
     * onProductsChanged does not go through this step.
     */
    private void applyModes() {
        fragment.savePreferences();
        fragment.updateViewsAsync(false);
        fragment.trackDisplayed();
    }
}
