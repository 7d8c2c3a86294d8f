/*
 * Click action that opens the details screen for one feed. onClick first creates the shared
 * Actions instance from the global message list's context, which must be an AppContext for the
 * cast to succeed, and then uses that instance.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.app.AppContext;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.ui.news.viewmodel.Actions;

class FeedDetailsAction implements ClickAction {

    private RssChannel feed;
    final GlobalMessageList globalMessages;

    public FeedDetailsAction(GlobalMessageList globalMessageList, RssChannel feed) {
        this.globalMessages = globalMessageList;
        this.feed = feed;
    }

    @Override // de.talnolor.ui.notification.viewmodel.ClickAction
    public void onClick() {
        Actions.createInstance((AppContext) this.globalMessages.context);
        Actions.getInstance().showFeedDetails(this.feed);
    }
}
