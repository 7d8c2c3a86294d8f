package de.talnolor.app.config.messages;

/**
 * The display mode for the messages of one key ("" for any key).
 */
public class MessageDisplayConfig {

    private final String key;
    private final MessageDisplayMode mode;

    public MessageDisplayConfig(String key, MessageDisplayMode mode) {
        this.key = key;
        this.mode = mode;
    }

    public String getKey() {
        return key;
    }

    public MessageDisplayMode getMode() {
        return mode;
    }
}
