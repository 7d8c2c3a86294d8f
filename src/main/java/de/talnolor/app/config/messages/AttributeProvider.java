package de.talnolor.app.config.messages;

import de.talnolor.data.Message;

import java.util.List;

/**
 * The display configs of one screen component, in display order. A message gets the config of
 * its key, else the one for any key (""); messages with neither are not shown.
 */
public class AttributeProvider {

    private final List<MessageDisplayConfig> configs;

    public AttributeProvider(List<MessageDisplayConfig> configs) {
        this.configs = configs;
    }

    public List<MessageDisplayConfig> getDisplayConfigs() {
        return configs;
    }

    public MessageDisplayConfig getDisplayConfig(Message message) {
        MessageDisplayConfig fallback = null;
        for (MessageDisplayConfig config : configs) {
            if (config.getKey().equals(message.getKey())) {
                return config;
            }
            if (fallback == null && config.getKey().isEmpty()) {
                fallback = config;
            }
        }
        return fallback;
    }
}
