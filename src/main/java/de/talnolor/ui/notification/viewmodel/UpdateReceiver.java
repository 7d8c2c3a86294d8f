/*
 * Local broadcast receiver registered by SubscriptionList. An intent without a sid extra triggers
 * a full update without the refresh indicator. With a sid, the matching push subscription replaces
 * its entry in the group for its type, or, if the id belongs to an RSS subscription, that channel
 * is refreshed on a new thread. Unknown ids and unmatched types are ignored.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.data.PushSubscription;

class UpdateReceiver extends BroadcastReceiver {
	final SubscriptionList list;

	UpdateReceiver(SubscriptionList list) {
		this.list = list;
	}

	@Override
	public void onReceive(Context context, Intent data) {
		String sid = data.getStringExtra("sid");

		if (sid != null) {
			handleAction(sid);
		} else {
			list.update(false);
		}
	}

	private void handleAction(String sid) {
		PushSubscription item = list.manager.findSubscription(sid);

		if (item != null) {
			// subscription types: 1 journey, 2 single, 3 interval, 4 region
			if (item.getType() == 2) {
				list.singlePushGroup.updateItem(item);
			} else if (item.getType() == 3) {
				list.intervalPushGroup.updateItem(item);
			} else if (item.getType() == 4) {
				list.regionPushGroup.updateItem(item);
			} else if (item.getType() == 1) {
				list.journeyPushGroup.updateItem(item);
			}
		} else if (list.manager.isRssAbo(sid)) {
			list.updateRssAbo(sid);
		}
	}
}
