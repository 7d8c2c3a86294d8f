package de.talnolor.ui.stationtable.view;

/**
 * Told about the choices made in the {@link StationTableOverviewOptions}; this base class ignores them.
 */
public class OptionsCallback {

    public void onCountdownChanged(boolean countdown) {
    }

    public void onGroupingChanged(boolean grouped) {
    }

    public void onProductsChanged(int products) {
    }

    /** The panel was closed by a touch outside its controls. */
    public void onClose() {
    }
}
