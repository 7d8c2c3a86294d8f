/*
 * A tree node with a tag name and string attributes; children and parent are linked by separate
 * calls, so addChild does not set the child's parent.
 */
package de.talnolor.app.tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of the tracking configuration: its tag name, attributes, children and parent.
 */
public class TrackingElement {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final List<TrackingElement> children = new ArrayList<>();
    /**
     * Null until setParent is called.
     */
    private TrackingElement parent;

    public TrackingElement(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAttribute(String key) {
        // Null when the attribute was never set.
        return attributes.get(key);
    }

    public void setAttribute(String key, String value) {
        // A second value for the same key replaces the first.
        attributes.put(key, value);
    }

    public void addChild(TrackingElement child) {
        // Children keep the order they were added in.
        children.add(child);
    }

    public void setParent(TrackingElement parent) {
        this.parent = parent;
    }
}
