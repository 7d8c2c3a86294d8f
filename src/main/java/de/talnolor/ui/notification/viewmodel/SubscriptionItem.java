/*
 * Display contract for one subscription-list row wrapping a value of type T. It covers texts, an
 * icon or image URL, read and unread counts, a badge, flags for the buttons and actions that
 * apply, a kind number and a summary text.
 */
package de.talnolor.ui.notification.viewmodel;

import android.graphics.drawable.Drawable;

import de.talnolor.ui.view.DownloadCompleteListener;

public interface SubscriptionItem<T> {
    T getValue();

    void setValue(T v);

    Drawable getIcon();

    boolean isSameItem(T v);

    String getImageUrl();

    String getTitle();

    String getSubtitle();

    String getDescription();

    int getReadCount();

    int getUnreadCount();

    int getBadgeIcon();

    boolean isSelectable();

    boolean hasDetails();

    boolean hasAlternativesButton();

    boolean hasDeleteButton();

    boolean hasNewContent();

    boolean isEditable();

    DownloadCompleteListener getDownloadListener();

    int getKind();

    String getSummary();
}
