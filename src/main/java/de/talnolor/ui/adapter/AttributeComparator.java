package de.talnolor.ui.adapter;

import de.talnolor.app.config.messages.MessageDisplayConfig;
import de.talnolor.data.Message;

import java.util.Comparator;
import java.util.List;

/**
 * Orders messages by priority, then by the order of their display configurations.
 *
 */
class AttributeComparator implements Comparator {

    /**
     * Collector used in this comparator
     */
    final AttributeCollector collector;

    /**
     * Constructor of the class
     * @param attributeCollector Collector to use
     */
    AttributeComparator(AttributeCollector attributeCollector) {
        // compareItems reads collector.provider at compare time, so the provider must be non-null
        // while sorting. collect only sorts in that case.
        this.collector = attributeCollector;
    }

    /**
     * Compare two objects with each other
     * @param lhs Attribute object
     * @param rhs Attribute object
     * @return > 0 -> lhs will be later, < 0 lhs will be earlier, 0 items are equal ranged
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator, and both arguments must be Message objects, or the cast throws
        // ClassCastException.
        return compareItems((Message)lhs, (Message)rhs);
    }

    /**
     * Compare two messages with each other
     * @param a Message object
     * @param b Message object
     * @return > 0 -> a will be later, < 0 a will be earlier, 0 items are equal ranged
     */
    public int compareItems(Message a, Message b) {

        // sort by priority first
        int compareResult = a.getPriority() - b.getPriority();

        if (compareResult == 0) {

            // get sorted list of display configs
            List<MessageDisplayConfig> list = this.collector.provider.getDisplayConfigs();

            MessageDisplayConfig aMode = this.collector.provider.getDisplayConfig(a);
            MessageDisplayConfig bMode = this.collector.provider.getDisplayConfig(b);

            // get compare result from the index of the display configs
            compareResult = list.indexOf(aMode) - list.indexOf(bMode);

        }


        return compareResult;
    }

}
