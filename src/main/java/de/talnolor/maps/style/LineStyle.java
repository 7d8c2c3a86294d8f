package de.talnolor.maps.style;

/**
 * How a map polyline is stroked.
 */
public enum LineStyle {
    SOLID
}
