package de.talnolor.app;

/** Whether products are drawn in their own colours or one colour. */
public enum ProductColorMode {
    MULTICOLOR, SINGLECOLOR
}
