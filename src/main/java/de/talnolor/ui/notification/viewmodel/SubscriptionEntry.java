/*
 * Wraps one SubscriptionItem as a bindable row. Getters delegate to the item, expansion state is
 * kept here, and clicks go to an ItemActionListener and an ExpansionListener that the owning group
 * sets after construction. setItem swaps the item's value in place and notifies bound views, so an
 * existing row can show new data without being recreated.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import de.talnolor.ui.view.DownloadCompleteListener;

public final class SubscriptionEntry<T> extends BaseObservable {

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_RSS = 1;

    private Context context;
    private boolean expanded;

    private ExpansionListener expansionListener;
    private ItemActionListener<T> actionListener;

    private SubscriptionItem<T> item;

    public SubscriptionEntry(Context context, SubscriptionItem<T> item) {
        this.context = context;
        this.item = item;
    }

    public void setItem(T item) {
        this.item.setValue(item);

        // Several bound properties are notified together because new data can change all of them.
        notifyItemChanged();
    }

    public boolean containsData(T item) {
        // SubscriptionGroup relies on this to match incoming data to existing rows.
        return this.item.isSameItem(item);
    }

    private void notifyItemChanged() {
        notifyPropertyChanged(74);
        notifyPropertyChanged(83);
        notifyPropertyChanged(52);
        notifyPropertyChanged(51);
    }

    public Drawable getImage() {
        return item.getIcon();
    }

    public String getImageUrl() {
        return item.getImageUrl();
    }

    public DownloadCompleteListener getDownloadCompleteListener() {
        return item.getDownloadListener();
    }

    public String getDeparture() {
        return item.getTitle();
    }

    public String getArrival() {
        return item.getSubtitle();
    }

    public int getMessageCount() {
        return item.getReadCount();
    }

    public String getSubText() {
        return item.getDescription();
    }

    public boolean getHasSubText() {
        // Null and empty descriptions both count as having no subtext.
        return !TextUtils.isEmpty(item.getDescription());
    }

    public int getSubTextStyle() {
        return item.getKind();
    }

    public int getUnreadMessageCount() {
        return item.getUnreadCount();
    }

    public int getMessageIconResource() {
        return item.getBadgeIcon();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Notifies bound views so the row redraws expanded or collapsed.
        notifyPropertyChanged(27);
    }

    public boolean isShowMessages() {
        return item.isSelectable();
    }

    public boolean isShowDetails() {
        return item.hasDetails();
    }

    public boolean isShowAlternatives() {
        return item.hasAlternativesButton();
    }

    public boolean isDeleteAvailable() {
        return item.hasDeleteButton();
    }

    public boolean isShowMessageBadge() {
        return item.hasNewContent();
    }

    public void onClick() {
        // The state is flipped before the listener runs, so the listener receives the new value.
        setExpanded(!expanded);
        if (expansionListener != null) {
            expansionListener.onExpandedChanged(this, expanded);
        }
    }

    public boolean isEditAvailable() {
        return item.isEditable();
    }

    public String getMessageConnectionDescription() {
        return item.getSummary();
    }

    public void onDetailsClick() {
        // Each click handler does nothing until the group has set an action listener, and passes
        // the item's current value.
        if (actionListener != null) {
            actionListener.onClick(item.getValue());
        }
    }

    public void onEditClick() {
        if (actionListener != null) {
            actionListener.onEdit(item.getValue());
        }
    }

    public void onMessagesClick() {
        if (actionListener != null) {
            actionListener.onDelete(item.getValue());
        }
    }

    public void onAlternativesClick() {
        if (actionListener != null) {
            actionListener.onToggle(item.getValue());
        }
    }

    public void onDeleteClick() {
        if (actionListener != null) {
            actionListener.onDetails(item.getValue());
        }
    }

    /**
     * Set by SubscriptionGroup.addEntry right after the entry is created, as is the action
     * listener.
     */
    void setExpansionListener(ExpansionListener expansionListener) {
        this.expansionListener = expansionListener;
    }

    void setActionListener(ItemActionListener<T> actionListener) {
        this.actionListener = actionListener;
    }
}
