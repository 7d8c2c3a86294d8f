package de.talnolor.app.config.messages;

/**
 * How a message is shown: as icon, title, long text, short text, combined with others, as an
 * attribute, combined with other attributes, or as text with icon.
 */
public enum MessageDisplayMode {
    ICON, TITLE, LONG, SHORT, COMBINED, ATTRIBUTE, ATTRIBUTE_COMBINED, TEXT_ICON
}
