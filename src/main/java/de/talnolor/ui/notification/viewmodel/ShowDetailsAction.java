/*
 * Click action set on message rows. A click is forwarded to the owning message list's
 * onDetailsClick, which takes no arguments.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.PushSubscription;

class ShowDetailsAction implements ClickAction {
    final MessageList messageList;

    private String sid;

    private PushSubscription connection;


    ShowDetailsAction(MessageList messageList, PushSubscription connection, String sid) {
        this.messageList = messageList;
        this.connection = connection;
        this.sid = sid;
    }

    @Override // de.talnolor.ui.notification.viewmodel.ClickAction
    public void onClick() {
        this.messageList.onDetailsClick();
    }
}
