/*
 * Forwards item events from a SubscriptionGroup's items to that group's listener and does nothing
 * while the listener is null. The forwarding is crossed: click goes to onDelete, delete to
 * onItemChanged, edit to onToggle and toggle to onEdit. Only details keeps its own name.
 */
package de.talnolor.ui.notification.viewmodel;

class GroupCallbackAdapter implements ItemActionListener {
	final SubscriptionGroup list;

	GroupCallbackAdapter(SubscriptionGroup list) {
		this.list = list;
	}

	@Override
	public void onClick(Object item) {
		if (list.listener != null) {
			list.listener.onDelete(item);
		}
	}

	@Override
	public void onDelete(Object item) {
		if (list.listener != null) {
			list.listener.onItemChanged(item);
		}
	}

	@Override
	public void onEdit(Object item) {
		if (list.listener != null) {
			list.listener.onToggle(item);
		}
	}

	@Override
	public void onToggle(Object item) {
		if (list.listener != null) {
			list.listener.onEdit(item);
		}
	}

	@Override
	public void onDetails(Object item) {
		if (list.listener != null) {
			list.listener.onDetails(item);
		}
	}
}
