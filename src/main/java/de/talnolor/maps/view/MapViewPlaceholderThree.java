/*
 * Empty class with no members or behavior.
 */
package de.talnolor.maps.view;

class MapViewPlaceholderThree {
}
