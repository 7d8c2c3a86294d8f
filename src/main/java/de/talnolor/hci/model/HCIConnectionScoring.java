package de.talnolor.hci.model;

/**
 * Part of the HCI model that no code in this app fills or reads; kept as a type so the model classes that name it compile.
 */
public class HCIConnectionScoring {
}
