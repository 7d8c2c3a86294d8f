/*
 * Extends MenuActionListener without adding methods, so it still requires only onQuitResult.
 */
package de.talnolor.main;

public interface MenuActionListenerExt extends MenuActionListener {
}
