package de.talnolor.ui.notification.adapter;

import de.talnolor.ui.notification.viewmodel.PushChannelViewModel;

/** Carries out what the user confirmed on a region channel row. */
public interface ChannelActions {
    void deleteChannel(PushChannelViewModel channel);
}
