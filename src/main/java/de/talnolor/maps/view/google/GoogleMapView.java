package de.talnolor.maps.view.google;

import android.content.Context;
import android.graphics.Color;

import de.talnolor.maps.request.MapRequest;
import de.talnolor.maps.view.MapView;
import de.talnolor.maps.view.render.PlainMapRenderer;

/**
 * The map view of style GOOGLE, drawn by the map renderer behind it.
 */
public class GoogleMapView extends MapView {
    public GoogleMapView(Context context, MapRequest request) {
        super(context, request);
        addView(new PlainMapRenderer(context, this, Color.rgb(0xE8, 0xE6, 0xDF)), 0);
    }
}
