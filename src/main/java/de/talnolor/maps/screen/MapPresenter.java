package de.talnolor.maps.screen;

/**
 * How a map is presented: compact (a small map beside other content) or expanded (full size).
 */
public interface MapPresenter {
    boolean isCompact();

    boolean isExpanded();
}
