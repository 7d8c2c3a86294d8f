/*
 * Checks that AttributeCollector gathers the messages of a location group and of its children into
 * one list. A message that occurs in both the group and a child is kept once, and the remaining
 * two messages are bundled into a single CombinedMessage. Messages come from MessageBuilder, while
 * the group and the item are small test implementations that return fixed arrays.
 */
package de.talnolor.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.talnolor.app.config.messages.AttributeProvider;
import de.talnolor.app.config.messages.MessageDisplayConfig;
import de.talnolor.app.config.messages.MessageDisplayMode;
import de.talnolor.data.LocationGroup;
import de.talnolor.data.LocationItem;
import de.talnolor.data.Message;
import de.talnolor.data.Message2;
import de.talnolor.data.impl.MessageBuilder;
import de.talnolor.data.message.CombinedMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttributeCollectorTest {

    /**
     * Builds a message with only its icon, head and priority set.
     */
    private static Message2 message(String icon, String head, int priority) {
        return new MessageBuilder().setIcon(icon).setHead(head).setPriority(priority).build();
    }

    /**
     * Returns an item backed by the varargs array, so getMessage throws
     * ArrayIndexOutOfBoundsException for any index outside 0 to length-1.
     */
    private static LocationItem item(final Message2... messages) {
        return new LocationItem() {
            public int getMessageCount() {
                return messages.length;
            }

            public Message2 getMessage(int index) {
                return messages[index];
            }
        };
    }

    @Test
    public void equalMessagesOfAGroupAndItsChildrenAreKeptOnceAndCombinedByMode() {
        // The child's first message matches the group's first in icon, head and priority, and the
        // collector is expected to keep just one Works message.
        final LocationItem child = item(message("him", "Works", 2), message("wifi", "WiFi", 5));
        LocationGroup group = new TestGroup(Arrays.asList(child), message("him", "Works", 2), message("bike", "Bikes", 5));
        AttributeProvider provider = new AttributeProvider(Arrays.asList(
                new MessageDisplayConfig("him", MessageDisplayMode.LONG),
                new MessageDisplayConfig("attr_info", MessageDisplayMode.ATTRIBUTE),
                new MessageDisplayConfig("", MessageDisplayMode.ATTRIBUTE_COMBINED)));

        // Two results are expected: Works on its own, then one CombinedMessage holding Bikes from
        // the group and WiFi from the child, in that order.
        List<Message> messages = new AttributeCollector(RuntimeEnvironment.getApplication(), provider).collect(group);

        assertEquals(2, messages.size());
        assertEquals("Works", messages.get(0).getHead());
        assertTrue(messages.get(1) instanceof CombinedMessage);
        CombinedMessage combined = (CombinedMessage) messages.get(1);
        assertEquals(2, combined.getCount());
        assertEquals("Bikes", combined.getMessage(0).getHead());
        assertEquals("WiFi", combined.getMessage(1).getHead());
        // The combined message is looked up in the same provider and must resolve to ATTRIBUTE
        // mode.
        assertSame(MessageDisplayMode.ATTRIBUTE, provider.getDisplayConfig(combined).getMode());
    }

    /**
     * A group whose own messages live in a separate item and whose children are the given list.
     * getMessageCount and getMessage only delegate to that item.
     */
    private static class TestGroup implements LocationGroup {
        private final List<LocationItem> children;
        private final LocationItem own;

        TestGroup(List<LocationItem> children, Message2... messages) {
            this.children = children;
            this.own = item(messages);
        }

        public List<? extends LocationItem> getChildren() {
            return children;
        }

        public int getMessageCount() {
            return own.getMessageCount();
        }

        public Message2 getMessage(int index) {
            return own.getMessage(index);
        }
    }
}
