package de.talnolor.app;

/**
 * Told when the shown stack changes.
 */
public interface MenuListener {

    void notifyStack(String oldStack, String newStack);
}
