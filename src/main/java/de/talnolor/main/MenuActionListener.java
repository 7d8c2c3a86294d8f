/*
 * Single callback taking a boolean result and an int id, which NavigationMenu implements.
 */
package de.talnolor.main;

public interface MenuActionListener {

	public void onQuitResult(boolean result, int id);
}
