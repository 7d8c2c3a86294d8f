package de.talnolor.maps.view.osm;

import android.content.Context;
import android.graphics.Color;

import de.talnolor.maps.request.MapRequest;
import de.talnolor.maps.view.MapView;
import de.talnolor.maps.view.render.PlainMapRenderer;

/**
 * The map view of style OSM, drawn by the map renderer behind it.
 */
public class OsmMapView extends MapView {
    public OsmMapView(Context context, MapRequest request) {
        super(context, request);
        addView(new PlainMapRenderer(context, this, Color.rgb(0xF2, 0xEF, 0xE9)), 0);
    }
}
