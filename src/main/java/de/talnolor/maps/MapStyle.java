package de.talnolor.maps;

/**
 * The map renderer style set in MAP_STYLE.
 */
public enum MapStyle {
    GOOGLE,
    OSM;

    public static MapStyle fromString(String name) {
        return valueOf(name);
    }
}
