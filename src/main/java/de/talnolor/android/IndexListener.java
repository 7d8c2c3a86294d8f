/*
 * Declares one callback that receives an integer index when it changes.
 */
package de.talnolor.android;

public interface IndexListener {
    public void onIndexChanged(int index);
}
