/*
 * Checks that the map view converts between geographic points and screen pixels in both
 * directions. setUp builds a 400 by 600 view and centres the camera on a fixed point at zoom 12.
 * Each test then changes the padding, camera or bearing and checks projected pixels, round trips
 * back to coordinates, or how the camera fits a polyline's points. Coordinates are integer
 * millionths of a degree.
 */
package de.talnolor.maps.view;

import android.graphics.Point;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.camera.MapPosition;
import de.talnolor.maps.options.MapPolylineOptions;
import de.talnolor.maps.request.MapRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapViewTest {
    /**
     * 52520000 and 13405000 millionths are 52.52 degrees north and 13.405 degrees east.
     */
    private static final GeoPoint BERLIN = new GeoPoint(52520000, 13405000);
    private MapView map;

    @Before
    public void setUp() {
        map = new MapView(RuntimeEnvironment.getApplication(), new MapRequest("mobilitymap"));
        // The exact 400 by 600 size puts the view centre at (200, 300), and every expected pixel
        // in these tests is derived from that centre.
        map.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 400, 600);
        map.setPosition(new MapPosition(BERLIN, 12f, 0f, 0f));
    }

    @Test
    public void centreOfThePaddedViewShowsTheCamera() {
        // Top padding moves the visible centre down: y = 100 + (600 - 100) / 2 = 350, while x
        // stays at 400 / 2 = 200.
        map.setPadding(0, 100, 0, 0);
        Point p = map.toScreenPoint(BERLIN, new Point());
        assertEquals(200, p.x);
        assertEquals(350, p.y);
        GeoPoint back = map.toGeoPoint(new Point(200, 350));
        // A tolerance of 20 millionths absorbs rounding to whole pixels on the way back.
        assertEquals(BERLIN.getLatitudeE6(), back.getLatitudeE6(), 20);
        assertEquals(BERLIN.getLongitudeE6(), back.getLongitudeE6(), 20);
    }

    @Test
    public void webMercatorPlacesPointsByLongitudeAndLatitude() {
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        map.setPosition(new MapPosition(new GeoPoint(0, 0), 2f, 0f, 0f));
        // Zoom 2 makes the world 2^2 = 4 tiles of 256 density-independent pixels wide, so this is
        // the world's width in real pixels.
        double worldSize = 256 * density * 4;
        // 90 degrees east is a quarter of 360 degrees, so the point lies worldSize / 4 right of
        // centre x 200; on the equator y stays at 300.
        Point east = map.toScreenPoint(new GeoPoint(0, 90000000), new Point());
        assertEquals(200 + worldSize / 4, east.x, 1);
        assertEquals(300, east.y);
        // 66.5132 degrees north lies a quarter of the world above the equator
        Point north = map.toScreenPoint(new GeoPoint(66513260, 0), new Point());
        assertEquals(300 - worldSize / 4, north.y, 1);
    }

    @Test
    public void bearingTurnsTheMapClockwise() {
        // With bearing 90, a point 0.1 degree east of the centre is expected straight above it: x
        // stays 200 and y drops below 300.
        map.setPosition(new MapPosition(BERLIN, 12f, 90f, 0f));
        Point east = map.toScreenPoint(new GeoPoint(52520000, 13505000), new Point());
        assertEquals(200, east.x, 1);
        assertTrue(east.y < 300);
        GeoPoint back = map.toGeoPoint(east);
        // within one pixel (at zoom 12 about 340 millionths of a degree)
        assertEquals(13505000, back.getLongitudeE6(), 400);
    }

    @Test
    public void showingPointsFitsThemIntoTheView() {
        GeoPoint a = new GeoPoint(52400000, 13200000);
        GeoPoint b = new GeoPoint(52600000, 13600000);
        // Moving the camera to polyline options is expected to fit both points into the view.
        map.moveCamera(new MapPolylineOptions().points(new GeoPoint[]{a, b}));
        for (GeoPoint gp : new GeoPoint[]{a, b}) {
            Point p = map.toScreenPoint(gp, new Point());
            // Both points must land inside the 400 by 600 bounds, edges included.
            assertTrue(p.x >= 0 && p.x <= 400 && p.y >= 0 && p.y <= 600);
        }
        Point pa = map.toScreenPoint(a, new Point());
        Point pb = map.toScreenPoint(b, new Point());
        // the wider side (east-west) fills the width
        assertTrue(Math.abs(pb.x - pa.x) > 380);
    }
}
