/*
 * Empty package-private class with no members or behavior.
 */
package de.talnolor.ui.notification.viewmodel;

class PlaceholderHolder {}
