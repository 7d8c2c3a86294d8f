package de.talnolor.push;

/**
 * What a data object gets to load missing parts of itself (stops, details) over the network. The
 * data objects restored from storage have nothing to load and ignore it.
 */
public interface RequestContext {
}
