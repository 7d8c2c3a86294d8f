/*
 * Declares no methods, so implementing it adds nothing except the type itself.
 */
package de.talnolor.main;

public interface EmptyMarker {
}
