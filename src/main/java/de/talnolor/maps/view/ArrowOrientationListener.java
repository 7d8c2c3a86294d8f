/*
 * Keeps a compass arrow in step with the map camera, but only while the presenter is compact or
 * expanded. On each position change it hides the arrow when rotation and tilt are both exactly 0
 * and otherwise shows it turned against the map. The presenter and arrow are held weakly, so
 * nothing happens once either is gone.
 */
package de.talnolor.maps.view;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.maps.camera.MapPosition;
import de.talnolor.maps.listener.MapPositionListener;
import de.talnolor.maps.screen.MapPresenter;
import de.talnolor.ui.view.ArrowView;

import java.lang.ref.WeakReference;

class ArrowOrientationListener extends MapPositionListener {
    private final WeakReference<MapPresenter> screenRef;
    private final WeakReference<ArrowView> arrowViewRef;

    ArrowOrientationListener(final MapPresenter screen, final ArrowView arrowView) {
        screenRef = new WeakReference<>(screen);
        arrowViewRef = new WeakReference<>(arrowView);

    }

    @Override
    public void onMapPositionChanged(@NonNull final MapPosition position) {
        super.onMapPositionChanged(position);
        final MapPresenter screen = screenRef != null ? screenRef.get() : null;
        final ArrowView arrowView = arrowViewRef != null ? arrowViewRef.get() : null;
        if (screen == null || arrowView == null || !(screen.isCompact() || screen.isExpanded())) {
            // No need to update arrow as user can't see it
            return;
        }
        if (position.getRotation() == 0f && position.getTilt() == 0f) {
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            // Negated so the arrow counters the map turn: a rotation of 30 gives an orientation of
            // -30.
            arrowView.setOrientation(-position.getRotation());
        }
    }
}
