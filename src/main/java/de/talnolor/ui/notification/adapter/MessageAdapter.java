/*
 * Binds each Message of the given list to a freshly inflated push message row. The count and the
 * rows are read from that list on every call, so later changes to the same list show once the list
 * view asks again. No footer is offered.
 */
package de.talnolor.ui.notification.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafViewPushMessageBinding;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.viewmodel.Message;

/** Shows each message of the list it is given as a push message row; the list may change afterwards. */
public class MessageAdapter extends CustomListAdapter {

    private final Context context;
    /**
     * Held by reference, not copied, so the caller's changes reach getCount and getView.
     */
    private final List<Message> messages;

    public MessageAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public View getView(int index, ViewGroup container) {
        // A new row is inflated on every call, and no view is reused. It is inflated without
        // attaching (false), so the container adds it itself.
        HafViewPushMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.haf_view_push_message, container, false);
        binding.setPushMessage(messages.get(index));
        // Applies the binding now, so the returned view already shows the message.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public View createFooterView(ViewGroup parent) {
        return null;
    }
}
