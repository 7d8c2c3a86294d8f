/*
 * Holds a polyline's points, its line style (solid by default) and two colours. The colour getters
 * apply an alpha percentage read from AppSettings on every call. A negative setting, including the
 * default of -1, keeps the colour's own alpha.
 */
package de.talnolor.maps;

import android.graphics.Color;
import android.support.annotation.NonNull;

import de.talnolor.app.AppSettings;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.LocationList;
import de.talnolor.maps.style.LineStyle;

import java.util.List;

public class PolylineStyler {

    private LineStyle lineStyle = LineStyle.SOLID;
    private LocationList polyline;
    private int foregroundColor;
    private int backgroundColor;

    public PolylineStyler(final LocationList points, final int backgroundColor,
                          final int foregroundColor) {
        this.polyline = points;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public PolylineStyler(final List<GeoPoint> points, final int backgroundColor,
                          final int foregroundColor) {
        // A plain point list is wrapped in a LocationList, so both constructors store the same
        // type.
        this(new LocationList(points), backgroundColor, foregroundColor);
    }

    public void setLineStyle(@NonNull final LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public List<GeoPoint> getPoints() {
        return polyline.getPoints();
    }

    public int getBackgroundColor() {
        final int alpha = AppSettings.getInstance().getInt("MAP_POLYLINE_BACKGROUND_ALPHA_PERCENTAGE", -1);
        return applyAlpha(backgroundColor, alpha);
    }

    public int getForegroundColor() {
        final int alpha = AppSettings.getInstance().getInt("MAP_POLYLINE_FOREGROUND_ALPHA_PERCENTAGE", -1);
        return applyAlpha(foregroundColor, alpha);
    }

    private int applyAlpha(int colorWithAlpha, int alphaPercentage) {
        final int alpha = Color.alpha(colorWithAlpha);
        // Example: 50 percent gives round(127.5) = 128. 150 percent gives 383, which is capped at
        // 255.
        final int newAlpha = alphaPercentage >= 0 ? Math.min(Math.round(255f * alphaPercentage / 100), 255) : alpha;
        // Only the alpha channel changes; red, green and blue are copied from the input colour.
        return Color.argb(newAlpha, Color.red(colorWithAlpha), Color.green(colorWithAlpha), Color.blue(colorWithAlpha));
    }
}
