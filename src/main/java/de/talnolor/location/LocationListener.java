package de.talnolor.location;

/**
 * Gets the outcome of a location request: a position, an error, a timeout or a cancel.
 */
public interface LocationListener {

    void onLocationFound(CurrentLocation location);

    default void onLocationError(LocationUpdate error) {
    }

    default void onTimeout() {
    }

    default void onCancel() {
    }
}
