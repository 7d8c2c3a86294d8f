/*
 * Declares three load states: collapsed, loading and loaded.
 */
package de.talnolor.ui.adapter;

enum LoadState {COLLAPSED, LOADING, LOADED}
