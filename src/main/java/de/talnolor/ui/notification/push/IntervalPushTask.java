package de.talnolor.ui.notification.push;

import de.talnolor.app.AppContext;
import de.talnolor.data.PushSubscription;
import de.talnolor.nav.Screen;

/** The settings of a commuter (interval) alarm; {@code onSaved} runs once the push server took them. */
public class IntervalPushTask extends PushSubscribeFragment {

    public IntervalPushTask(AppContext app, PushSubscription subscription, boolean isNew, Screen caller, Runnable onSaved) {
        super(app, subscription, isNew, caller, onSaved);
    }
}
