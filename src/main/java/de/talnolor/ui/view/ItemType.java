/*
 * Four item kinds, with no data or behavior attached.
 */
package de.talnolor.ui.view;

public enum ItemType {
	TEXT, ICON, CUSTOM, HOME_MODULE
}
