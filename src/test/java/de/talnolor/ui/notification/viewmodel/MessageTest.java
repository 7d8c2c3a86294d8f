/*
 * Checks the natural order Message defines for sorting: four messages with distinct times and
 * unread flags are put in a mixed order, sorted with Collections.sort, and expected unread first,
 * each group newest first.
 */
package de.talnolor.ui.notification.viewmodel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import de.talnolor.data.DateTime;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void unreadComeFirstThenNewestFirst() {
        Message oldRead = message("old read", 1_000_000L, false);
        Message newRead = message("new read", 9_000_000L, false);
        Message oldUnread = message("old unread", 2_000_000L, true);
        Message newUnread = message("new unread", 8_000_000L, true);
        List<Message> messages = new ArrayList<>(Arrays.asList(oldRead, newUnread, newRead, oldUnread));

        Collections.sort(messages);

        // Trace: unread 8,000,000 then unread 2,000,000, then read 9,000,000 then read 1,000,000;
        // the read message has the newest time of all and still sorts after both unread ones, so
        // the unread flag outranks the date.
        assertEquals(Arrays.asList(newUnread, oldUnread, newRead, oldRead), messages);
    }

    private static Message message(String text, long millis, boolean unread) {
        return new Message(RuntimeEnvironment.getApplication())
                .setDate(new DateTime(millis))
                .setMainText(text)
                .setUnread(unread);
    }
}
