/*
 * Shows one subscription's messages through a MessageList built for its id, bound into the layout
 * and wrapped in a ScrollView. Each time the screen shows, the list reloads and starts listening.
 * Each time it hides, the list stops listening and marks every message read. The list's callbacks
 * for opening a connection search or a journey come back here and open the next screen on the main
 * thread.
 */
package de.talnolor.ui.notification.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafScreenMessagesBinding;
import de.talnolor.app.AppContext;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.nav.Screen;
import de.talnolor.ui.notification.viewmodel.MessageList;
import de.talnolor.ui.notification.viewmodel.MessageViewCallbacksLite;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.ui.planner.connectiondetails.ConnectionScreenFactory;

/**
 * The messages of one subscription, newest and unread first, below its from, to and status. New messages
 * appear while the screen is shown; leaving it marks them read.
 */
public class PushFilterTask extends PushBaseScreen implements MessageViewCallbacksLite {

    private final MessageList messageList;

    public PushFilterTask(AppContext app, Screen caller, String subscriptionId) {
        super(app, caller);
        setTitle(R.string.haf_text_push_messages);
        // This screen is passed as the list's callbacks, so taps on message rows arrive in
        // showConnectionDetails and showJourney.
        messageList = new MessageList(app.getContext(), subscriptionId, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HafScreenMessagesBinding binding = HafScreenMessagesBinding.inflate(inflater, container, false);
        binding.setModel(messageList);
        // many messages need more than the screen's height: the page scrolls, as the push centre's do
        ScrollView page = new ScrollView(getContext());
        page.addView(binding.getRoot());
        return page;
    }

    @Override
    public void onScreenShown() {
        // The reload comes before listening, so the first view is complete and later messages
        // arrive as updates.
        messageList.update();
        messageList.startListenForUpdates();
    }

    @Override
    public void onScreenHidden() {
        // Listening stops before the marks are written. Every hide marks all messages of this
        // subscription as read.
        messageList.stopListenForUpdates();
        messageList.markAllMessagesRead();
    }

    @Override
    public void showConnectionDetails(final PushSubscription subscription, final ConnectionRequest request) {
        // Posted to the main handler, so the callback may arrive on any thread. This screen is
        // passed as the caller of the new screen.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Screen search = ConnectionScreenFactory.create(app, PushFilterTask.this, subscription, request).getScreen();
                app.getActivity().showScreenWithMode(search, PushFilterTask.this, 7);
            }
        });
    }

    @Override
    public void showJourney(final Connection connection, final ConnectionGroups groups, final SearchSession session) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Opens the journey details with the same mode value as the connection search; the
                // final false is passed through to the details fragment.
                app.getActivity().showScreenWithMode(new ConnectionDetailsFragment(app, PushFilterTask.this, connection, groups, session, false),
                        PushFilterTask.this, 7);
            }
        });
    }
}
