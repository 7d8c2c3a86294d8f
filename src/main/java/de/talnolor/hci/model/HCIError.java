package de.talnolor.hci.model;

/**
 * General error code of an HCIResult.
 */
public enum HCIError {
    OK, AUTH, PARSE, VERSION, CLIENTVERSION, NULLPTR, MEMORY, WRITE, ERROR
}
