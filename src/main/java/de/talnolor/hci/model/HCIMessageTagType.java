package de.talnolor.hci.model;

/**
 * Message tags; no tag values are known in this app, so the server's tags are not mapped.
 */
public enum HCIMessageTagType {
    
}
