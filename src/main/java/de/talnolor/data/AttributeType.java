package de.talnolor.data;

/** Kinds of channel options. */
public enum AttributeType { CUSTOMER_TYPE, NO_SOUND }
