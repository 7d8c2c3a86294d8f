package de.talnolor.app.config.components;

import android.content.Context;

import de.talnolor.app.AppSettings;
import de.talnolor.app.config.messages.AttributeProvider;
import de.talnolor.app.config.messages.MessageDisplayConfig;
import de.talnolor.app.config.messages.MessageDisplayMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The message display configs of the screen components, from the settings: COMPONENT_<name> is
 * a ':'-separated list of key=MODE (an empty key stands for any message). A component without a
 * setting shows every message in long form.
 */
public class ComponentRegistry {

    private static ComponentRegistry instance;

    public static synchronized ComponentRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }

    public AttributeProvider getComponent(String name) {
        List<MessageDisplayConfig> configs = new ArrayList<>();
        for (String entry : AppSettings.getInstance().getStringArray("COMPONENT_" + name, "=LONG")) {
            int split = entry.indexOf('=');
            configs.add(new MessageDisplayConfig(entry.substring(0, split), MessageDisplayMode.valueOf(entry.substring(split + 1))));
        }
        return new AttributeProvider(configs);
    }
}
