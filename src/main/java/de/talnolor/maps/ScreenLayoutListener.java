/*
 * Reacts to layout changes of the builder's map view. When the screen uses translation, it shifts
 * the view up by its own height; otherwise it passes that height to the screen.
 */
package de.talnolor.maps;

import android.view.View;

import de.talnolor.maps.screen.MapScreen;

class ScreenLayoutListener implements View.OnLayoutChangeListener {
    final MapScreenBuilder owner;
    final MapScreen screen;

    ScreenLayoutListener(MapScreenBuilder owner, MapScreen screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int
            oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Events from any view other than the builder's current map view are ignored.
        if (view != owner.mapView) {
            return;
        }

        // Example: top 100 and bottom 400 give 300, so the translation becomes -300.
        int actualHeight = bottom - top;
        if (top != oldTop || bottom != oldBottom) { // nur bei relevanten Änderungen
            if (screen.useTranslation()) {
                owner.mapView.setTranslationY(-actualHeight);
            }
            else {
                screen.setOverlayHeight(actualHeight);
            }
        }
    }
}
