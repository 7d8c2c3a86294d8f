/*
 * Declares a marker interface that has no members.
 */
package de.talnolor.android;

public interface DeepLinkMarker {
   }
