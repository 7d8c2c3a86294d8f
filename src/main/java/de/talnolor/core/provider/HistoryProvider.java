package de.talnolor.core.provider;

/**
 * Marks the owner of a quick-input panel's history: the input helper the panel's entries go to.
 */
public interface HistoryProvider {
}
