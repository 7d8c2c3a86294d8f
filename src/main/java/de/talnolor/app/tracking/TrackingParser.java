/*
 * Reads a tracking XML document into a map of elements keyed by tag name and key attribute, then
 * links each element to the parent it names. Only elements with a non-empty key are kept, together
 * with their attributes and nested children, and the "tracking" tag itself is skipped. Session,
 * screen and event lookups use the same key format, and isInternalMessage looks only at event
 * keys. Any failure while parsing leaves the map empty, so every lookup then returns null.
 */
package de.talnolor.app.tracking;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the tracking configuration from XML.
 */
public class TrackingParser {

    private final String separator = "_";
    private Map<String, TrackingElement> elements = new HashMap<>();

    public TrackingParser(final XmlPullParser parser) {
        try {
            parseDocument(parser);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing drops the elements stored before the failure, so a broken document is never
            // partly used.
            elements.clear();
        }
    }

    private void parseDocument(final XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && !"tracking".equals(parser.getName())) {
                TrackingElement trackingElement = parseElement(parser);
                if (trackingElement != null) {
                    // The key is the tag name, an underscore and the key attribute, so <screen
                    // key="home"> is stored as "screen_home". A later element with the same tag
                    // and key replaces the earlier one.
                    String key = String.format("%s" + separator + "%s", trackingElement.getName(), trackingElement.getAttribute("key"));
                    elements.put(key, trackingElement);
                }
            }
            eventType = parser.next();
        }
        // Parents are linked only after the whole document is read, so a parent may appear after
        // its child.
        linkParents();
    }

    private void linkParents() {
        for (TrackingElement element : elements.values()) {
            String parentKey = element.getAttribute("parent");
            if (parentKey != null) {
                // The parent is looked up among elements with the same tag name; if none matches,
                // the parent is set to null.
                TrackingElement parent = findElement(element.getName(), parentKey);
                element.setParent(parent);
            }
        }
    }

    private TrackingElement parseElement(final XmlPullParser parser) throws IOException, XmlPullParserException {
        TrackingElement trackingElement = new TrackingElement(parser.getName());
        boolean hasKey = readAttributes(parser, trackingElement);
        // children are only read for elements that carry a key
        boolean success = hasKey && readChildren(parser, trackingElement);
        // This is null for a keyless element or one with a keyless child. A keyless top-level
        // element's own children are then reached by parseDocument's loop as top-level elements.
        return success ? trackingElement : null;
    }

    private boolean readAttributes(final XmlPullParser parser, final TrackingElement trackingElement) {
        boolean hasKey = false;
        for (int i = 0; i < parser.getAttributeCount(); ++i) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            // An empty key value does not count as a key, but every attribute is copied onto the
            // element either way.
            if ("key".equals(name) && !TextUtils.isEmpty(value)) {
                hasKey = true;
            }
            trackingElement.setAttribute(name, value);
        }
        return hasKey;
    }

    private boolean readChildren(final XmlPullParser parser, final TrackingElement trackingElement) throws IOException, XmlPullParserException {
        boolean success = true;
        int eventType = parser.next();
        // The first END_TAG at this level is the element's own closing tag, because each nested
        // element consumes its own closing tag in the recursive call.
        while (eventType != XmlPullParser.END_TAG) {
            if (eventType == XmlPullParser.START_TAG) {
                TrackingElement child = parseElement(parser);
                if (child == null) {
                    // One keyless child makes the whole parent fail, and that failure passes
                    // upward through each enclosing element.
                    success = false;
                    break;
                }
                trackingElement.addChild(child);
            }
            eventType = parser.next();
        }
        return success;
    }

    private TrackingElement findElement(String type, String key) {
        return elements.get(type + separator + key);
    }

    @Nullable
    public TrackingElement getSessionElement(String key) {
        return findElement("session", key);
    }

    @Nullable
    public TrackingElement getScreenElement(String key) {
        return findElement("screen", key);
    }

    @Nullable
    public TrackingElement getEventElement(String key) {
        return findElement("event", key);
    }

    public boolean isInternalMessage(String codeWithoutPrefix) {
        if (codeWithoutPrefix != null) {
            if (codeWithoutPrefix.startsWith("internal-info")) {
                // The prefixes are checked in this order; a code starting with "internal-info"
                // only asks whether some event key contains that text.
                return hasEventContaining("internal-info");
            }
            if (codeWithoutPrefix.startsWith("internal-warn")) {
                return hasEventContaining("internal-warn");
            }
            if (codeWithoutPrefix.startsWith("internal-error")) {
                return hasEventContaining("internal-error");
            }
        }
        return false;
    }

    private boolean hasEventContaining(String internal) {
        for (String key : elements.keySet()) {
            // The match is made on the combined key, so an event stored as
            // "event_internal-warn-gps" counts as an internal-warn event.
            if (key.startsWith("event") && key.contains(internal)) {
                return true;
            }
        }
        return false;
    }

}
