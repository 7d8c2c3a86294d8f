package de.talnolor.ui.adapter;

import android.content.Context;

import de.talnolor.app.config.messages.AttributeProvider;
import de.talnolor.app.config.messages.MessageDisplayConfig;
import de.talnolor.app.config.messages.MessageDisplayMode;
import de.talnolor.data.LocationGroup;
import de.talnolor.data.LocationItem;
import de.talnolor.data.Message;
import de.talnolor.data.message.CombinedMessage;
import de.talnolor.data.message.UniqueMessage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

/**
 * Collects the messages of a location item and its children and prepares them for display.
 *
 */
public class AttributeCollector implements AttributeSource {

    /**
     * Provides the display configuration of the messages
     */
    public AttributeProvider provider;

    /**
     * Context for the message to use
     */
    private Context context;

    /**
     * Comparator to use
     */
    private AttributeComparator comparator = new AttributeComparator(this);

    /**
     * Constructor of the class
     * @param c Context to use
     * @param p AttributeProvider to use
     */
    public AttributeCollector(Context c, AttributeProvider p) {
        this.provider = p;
        this.context = c;
    }

    /**
     * Returns the messages of the given LocationItem and its children, merged by their display modes and sorted
     * @param locationItem item to collect the messages from
     * @return sorted list of messages, empty if there is no provider or item
     */
    @Override
    public synchronized List<Message> collect(LocationItem locationItem) {

        // list of merged and sorted messages
        List<Message> destinationList = new ArrayList<Message>();

        // nothing to collect without provider or item
        if (this.provider != null && locationItem != null) {

            // collect the messages of the item and all its children, each only once
            Message set;
            // Holds the wrapped messages in breadth-first order; contains() compares UniqueMessage
            // objects, so each equal message is kept once.
            List<Message> rawList = new ArrayList<Message>();
            // Breadth-first walk over the item and its children; 128 is only the initial capacity,
            // since ArrayDeque grows.
            Queue<LocationItem> queue = new ArrayDeque<LocationItem>(128);
            queue.add(locationItem);
            LocationItem item;
            int i;

            while (!queue.isEmpty()) {

                item = queue.poll();

                // Null entries, such as null children of a group, are skipped.
                if (item != null) {

                    for (i = 0; i < item.getMessageCount(); i++) {
                        if (item.getMessage(i) != null) {
                            set = new UniqueMessage(item.getMessage(i));
                            // skip messages already in the list
                            if (!rawList.contains(set)) {
                                rawList.add(set);
                            }

                        }
                    }

                    // iterate children if location group
                    if (item instanceof LocationGroup) {

                        // Children are appended to the queue, so a group's own messages come
                        // before those of its children.
                        queue.addAll(((LocationGroup) item).getChildren());

                    }

                }

            }

            // combined messages for the messages with a combined display mode
            CombinedMessage shortMessages = new CombinedMessage();
            CombinedMessage fullMessages = new CombinedMessage();
            // Only the attribute-combined message gets a key; the short combined message has none.
            fullMessages.setKey("attr_info");

            // The counters only decide when each combined message is inserted. It goes into
            // destinationList once, at the position of its first member.
            int shortCount = 0;
            int fullCount = 0;

            MessageDisplayConfig mode;

            for (i = 0; i < rawList.size(); i++) {

                // get message to merge and related display config
                set = rawList.get(i);
                // Messages without a display config are dropped from the result.
                mode = this.provider.getDisplayConfig(set);

                // merge the messages of each combined display mode into one combined message
                if (mode != null) {
                    if (MessageDisplayMode.COMBINED.equals(mode.getMode())) {
                        // the combined message is added with its first member
                        shortCount++;
                        if (shortCount==1) destinationList.add(shortMessages);
                        shortMessages.add(set);
                    } else if (MessageDisplayMode.ATTRIBUTE_COMBINED.equals(mode.getMode())) {
                        // the combined message is added with its first member
                        fullCount++;
                        if (fullCount==1) destinationList.add(fullMessages);
                        fullMessages.add(set);
                    } else {
                        // add single message
                        destinationList.add(set);
                    }
                }

            }

            // sort list
            Collections.sort(destinationList, comparator);

        }

        // A new list is returned on every call. It is empty when there is no provider or no item.
        return destinationList;
    }

}
