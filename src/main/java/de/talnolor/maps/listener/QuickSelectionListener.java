package de.talnolor.maps.listener;

/**
 * Told when the layers or settings behind the map's quick selection shortcuts change.
 */
public interface QuickSelectionListener {
    void onQuickSelectionChanged(String reason);
}
