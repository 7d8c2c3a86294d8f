/*
 * A no-argument callback whose onDismissed method signals a dismissal.
 */
package de.talnolor.app;

public interface DismissCallback {

    void onDismissed();
}
