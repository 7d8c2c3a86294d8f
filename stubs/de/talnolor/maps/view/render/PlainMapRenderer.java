// Stand-in for the map renderer (map SDK) behind GoogleMapView and OsmMapView, which is not
// rebuilt here: it draws no tiles, only a plain background with the overlays' lines and points
// placed by the MapView's own projection, and the centre marker of the picking mode.
package de.talnolor.maps.view.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.MapItem;
import de.talnolor.maps.PolylineStyler;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.maps.view.MapView;

import java.util.List;

/**
 * Each onDraw repaints every visible overlay in full, with no tiles. Lines are drawn as two
 * strokes, 6 dp background under 3 dp foreground, joined point to point through
 * MapView.toScreenPoint. Icons are anchored by their type's offsets, and items without an icon
 * become fixed red dots.
 */
public class PlainMapRenderer extends View {
    private final MapView map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Point a = new Point();
    private final Point b = new Point();

    public PlainMapRenderer(Context context, MapView map, int backgroundColor) {
        super(context);
        this.map = map;
        setBackgroundColor(backgroundColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        for (MapOverlay overlay : map.getVisibleOverlays()) {
            for (PolylineStyler line : overlay.getLines()) {
                List<GeoPoint> points = line.getPoints();
                paint.setStrokeWidth(6 * density);
                paint.setColor(line.getBackgroundColor());
                drawLine(canvas, points);
                paint.setStrokeWidth(3 * density);
                paint.setColor(line.getForegroundColor());
                drawLine(canvas, points);
            }
            for (MapItem item : overlay.getItems()) {
                map.toScreenPoint(item.getLocation().getGeoPoint(), a);
                if (item.getIcon() != null) {
                    float x = a.x - item.getIcon().getWidth() * item.getType().getOffsetX(getContext());
                    float y = a.y - item.getIcon().getHeight() * item.getType().getOffsetY(getContext());
                    // icons beside the view's width are not drawn
                    if (x < getWidth() && x + item.getIcon().getWidth() > 0) {
                        canvas.drawBitmap(item.getIcon(), x, y, null);
                    }
                } else {
                    paint.setColor(Color.rgb(0xC0, 0x10, 0x20));
                    canvas.drawCircle(a.x, a.y, 6 * density, paint);
                }
            }
        }
        if (map.isCenterMarkerShown()) {
            paint.setColor(Color.BLACK);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 4 * density, paint);
        }
    }

    private void drawLine(Canvas canvas, List<GeoPoint> points) {
        for (int i = 1; i < points.size(); i++) {
            map.toScreenPoint(points.get(i - 1), a);
            map.toScreenPoint(points.get(i), b);
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
    }
}
