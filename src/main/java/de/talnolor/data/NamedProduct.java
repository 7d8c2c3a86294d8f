package de.talnolor.data;

/**
 * A product whose name is shown as its label, e.g. beside its bar in a graph.
 */
public interface NamedProduct extends Product {
}
