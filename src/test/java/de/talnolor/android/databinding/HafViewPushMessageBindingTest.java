/*
 * Checks the data-bound push message layout: the header text lands in the date field, the badge
 * stays hidden for a message with only a header, and a click on the root reaches the listener set
 * on the message.
 */
package de.talnolor.android.databinding;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.notification.viewmodel.Message;

@RunWith(RobolectricTestRunner.class)
public class HafViewPushMessageBindingTest {

    @Test
    public void showsMessageAndForwardsClick() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        HafViewPushMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.haf_view_push_message, parent, false);
        // A one-element array so the lambda can raise a count held outside it.
        final int[] clicks = {0};
        Message message = new Message(parent.getContext()).setHeaderText("12.03., 08:15");
        message.setOnClickListener(() -> clicks[0]++);

        binding.setPushMessage(message);
        // Applies the bindings at once; without it the views would still show the layout's
        // defaults when asserted.
        binding.executePendingBindings();

        assertEquals("12.03., 08:15", binding.textDate.getText().toString());
        assertEquals(View.GONE, binding.pushBadge.getVisibility());
        binding.getRoot().performClick();
        assertEquals(1, clicks[0]);
    }
}
