package de.talnolor.ui.notification.push;

import de.talnolor.app.AppContext;
import de.talnolor.data.PushSubscription;
import de.talnolor.nav.Screen;

/** The settings of an existing region alarm; the alarm list follows the change through its update broadcast. */
public class ReminderTask extends PushSubscribeFragment {

    public ReminderTask(AppContext app, Screen caller, PushSubscription subscription) {
        super(app, subscription, false, caller, new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
