/*
 * Checks ReviewController's prompt rule. The prompt stays off until EVENTS_BEFORE_PROMPT events
 * are counted and turns on at that count. Once the prompt is finished, further events do not turn
 * it on again.
 */
package de.talnolor.reviews;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewControllerTest {

    @Test
    public void promptShowsOnceEnoughEventsWereCountedAndNotAgainAfterIt() {
        Context context = RuntimeEnvironment.getApplication();
        ReviewController controller = new ReviewController(context);
        // Counts one event fewer than the threshold; with a threshold of 3, the loop runs for i
        // equal to 1 and 2.
        for (int i = 1; i < ReviewController.EVENTS_BEFORE_PROMPT; i++) {
            controller.countEvent(3);
        }
        assertFalse(controller.shouldShowPrompt());

        // This is the event that reaches the threshold, so the prompt turns on.
        controller.countEvent(3);
        assertTrue(controller.shouldShowPrompt());

        // After onPromptFinished, even one more event must not bring the prompt back.
        controller.onPromptFinished();
        controller.countEvent(3);
        assertFalse(controller.shouldShowPrompt());
    }
}
