package de.talnolor.input.location;

/**
 * The same as {@link de.talnolor.input.picker.ResultCallback}, under the name some callers use.
 */
public interface ResultCallback extends de.talnolor.input.picker.ResultCallback {
}
