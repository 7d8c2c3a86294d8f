package de.talnolor.push;

/**
 * What PushSubscriber loads for a location: DETAIL, the location's own details.
 */
public enum PushMode {
    DETAIL
}
