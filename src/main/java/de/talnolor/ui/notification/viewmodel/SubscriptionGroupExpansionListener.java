/*
 * Expansion handler bound to one subscription group; it reports expansions to the group's
 * listener.
 */
package de.talnolor.ui.notification.viewmodel;

class SubscriptionGroupExpansionListener implements ExpansionListener {

    final SubscriptionGroup<?> group;

    SubscriptionGroupExpansionListener(SubscriptionGroup group) {
        this.group = group;
    }

    // Keeps at most one entry of the group expanded
    @Override // de.talnolor.ui.notification.viewmodel.ExpansionListener
    public void onExpandedChanged(SubscriptionEntry subscriptionEntry, boolean expanded) {
        // Collapse events do nothing, so the listener hears only about expansions. Every other
        // entry, including ones already collapsed, receives setExpanded(false).
        if (expanded) {
            for (SubscriptionEntry entry : this.group.entries) {
                if (entry != subscriptionEntry) {
                    entry.setExpanded(false);
                }
            }
            // A group without a listener still collapses its other entries.
            GroupActionListener groupActionListener = this.group.listener;
            if (groupActionListener != null) {
                groupActionListener.onGroupChanged(this.group);
            }
        }
    }
}
