package de.talnolor.location;

/**
 * Why a location request gave no position.
 */
public enum LocationUpdate {
    ERR_NO_PERMISSION, ERR_NO_PROVIDER
}
