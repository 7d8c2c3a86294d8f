package de.talnolor.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import de.talnolor.app.AppSettings;
import de.talnolor.maps.request.MapRequest;
import de.talnolor.maps.view.MapView;
import de.talnolor.maps.view.google.GoogleMapView;
import de.talnolor.maps.view.osm.OsmMapView;

import java.util.Locale;

/**
 * Lazy singleton. The style is read from MAP_STYLE only on the first getInstance call, so a style
 * that differs later has to go through createMapViewWithStyle.
 */
public class MapViewFactory {
    private MapStyle mapStyle;
    private static MapViewFactory instance = null;

    public static MapViewFactory getInstance() {
        if (instance == null) {
            instance = new MapViewFactory();
        }
        return instance;
    }

    @SuppressLint("DefaultLocale")
    private MapViewFactory() {
        try {
            // The setting is upper-cased with Locale.ROOT so that its case doesn't matter and the
            // device locale can't change the letters. If parsing throws, the error is logged and
            // GOOGLE is used.
            mapStyle = MapStyle.fromString(AppSettings.getInstance().getString("MAP_STYLE", "GOOGLE").toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            Log.w("MAPS", "Error in MapStyle: " + e.getMessage());
            mapStyle = MapStyle.GOOGLE;
        }
    }

    public MapView createMapView(Context context, MapRequest req) {
        return createMapViewWithStyle(context, req, mapStyle);
    }

    public MapView createMapViewWithStyle(Context context, MapRequest req, MapStyle mapStyle) {
        MapView mapView;
        // create correct view for the style of the new map
        switch (mapStyle) {
            // Default falls through to GOOGLE, so every style other than OSM gets a Google map
            // view.
            default:
            case GOOGLE:
                mapView = new GoogleMapView(context, req);
                break;
            case OSM:
                mapView = new OsmMapView(context, req);
                break;
        }

        return mapView;
    }
}
