/*
 * Holds one row of a message list as a bindable object. Callers build it through chained setters
 * that return this, with setOnClickListener placed last because it returns nothing. When they are
 * not set, the header falls back to a formatted date and the image falls back to a resource id.
 * compareTo sorts unread rows first and then newer rows before older ones.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.arriva.R;
import de.talnolor.data.DateTime;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.TimeFormatStyle;

public class Message extends BaseObservable implements Comparable<Message> {
    private DateTime date;
    private int imageResource;
    private Drawable imageDrawable;
    private String mainText;
    private ClickAction clickAction;
    private String headerText;
    private boolean unread;
    private Context context;

    public Message(Context context) {
        this.context = context;
    }

    public String getHeaderText() {
        // With no header set, the date is formatted the same way the list builders format theirs,
        // so date must be set before this is read.
        if (headerText == null) {
            String header = DisplayFormatter.formatDateStyled(context, date, true, TimeFormatStyle.NORMAL) + ", " + DisplayFormatter.formatTimeNoSeconds(context, date);
            return header;
        } else {
            return headerText;
        }
    }

    public Message setHeaderText(String headerText) {
        this.headerText = headerText;
        return this;
    }

    public DateTime getDate() {
        return date;
    }

    Message setDate(DateTime date) {
        this.date = date;
        return this;
    }

    public int getImageResource() {
        return imageResource;
    }

    Message setImageResource(int imageResource) {
        this.imageResource = imageResource;
        return this;
    }

    public Message setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
        return this;
    }

    public Drawable getImageDrawable() {
        // An explicit drawable wins. A resource id of 0 means no image, and a nonzero id is
        // resolved again on each call.
        if (imageDrawable == null && imageResource != 0) {
            return ContextCompat.getDrawable(context, imageResource);
        }
        return imageDrawable;
    }

    public String getMainText() {
        return mainText;
    }

    Message setMainText(String mainText) {
        this.mainText = mainText;
        return this;
    }

    public boolean isUnread() {
        return unread;
    }

    Message setUnread(boolean unread) {
        this.unread = unread;
        // Notifies bound views so that a change in read state redraws the row.
        notifyPropertyChanged(86);
        return this;
    }

    public void onClick() {
        if (clickAction != null) {
            clickAction.onClick();
        }
    }

    public String getUnreadIconDescription() {
        // Returns null for read rows, so no unread description is announced.
        return unread ? context.getString(R.string.haf_descr_push_new_message) : null;
    }

    public void setOnClickListener(ClickAction clickAction) {
        this.clickAction = clickAction;
    }

    @Override
    public int compareTo(@NonNull Message another) {
        if (isUnread() && !another.isUnread()) {
            return -1;
        }

        if (!isUnread() && another.isUnread()) {
            return 1;
        }

        // The minutes are subtracted in reverse so that the newer message sorts first. For
        // example, this at 600 and another at 630 gives 30, which places this after another.
        return another.getDate().getTotalMinutes() - getDate().getTotalMinutes();
    }

}
