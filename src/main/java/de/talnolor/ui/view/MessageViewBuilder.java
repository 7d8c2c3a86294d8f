/*
 * Builds Android views for a message. createView picks a display mode, inflates one of three
 * layouts, and fills the head, lead, text, icon and accessibility description, then tags the view
 * with the message and the config. createDefaultView uses the expanded stack for combined messages
 * and the long mode for the rest. The protected setters share one pattern: find a fixed child id,
 * set it and make it visible, or hide it with GONE when the value is null, then return this so
 * calls chain. The clickable flag controls the more marker and the short view's description
 * string.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.config.messages.MessageDisplayConfig;
import de.talnolor.app.config.messages.MessageDisplayMode;
import de.talnolor.data.Message;
import de.talnolor.data.message.CombinedMessage;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.ViewUtils;

/**
 * Factory class to create message views for different styles of messages and
 * message display.
 */
public class MessageViewBuilder {
    protected Context context;
    /**
     * Fixed at construction. It decides whether setMoreVisible does anything and which short
     * description string is used.
     */
    protected boolean clickable;

    public MessageViewBuilder(Context context, boolean clickable) {
        this.context = context;
        this.clickable = clickable;
    }

    /**
     * Creates the view in the mode of the given style configuration.
     */
    public View createView(@Nullable Message message, MessageDisplayConfig config) {
        View view;
        // A null message yields a null view, and no tags are set.
        if (message == null) {
            view = null;
        } else {
            switch (config.getMode()) {
                case ICON:
                    view = createIconView(message);
                    break;
                case TITLE:
                    view = createTitleView(message);
                    break;
                case LONG:
                    view = createLongView(message);
                    break;
                case COMBINED:
                    view = createCombinedView(message);
                    break;
                case ATTRIBUTE:
                    view = createAttributeView(message);
                    break;
                case ATTRIBUTE_COMBINED:
                    view = createAttributeCombinedView(message);
                    break;
                case TEXT_ICON:
                    view = createTextIconView(message);
                    break;
                case SHORT:
                // SHORT and any mode not listed above both produce the short view.
                default:
                    view = createShortView(message);
                    break;
            }

            // Stores the message and its config on the view under these tag ids.
            view.setTag(R.id.tag_tagged_message, message);
            view.setTag(R.id.tag_tagged_tag, config);
        }
        return view;
    }

    /**
     * No style specified, create view based on message type.
     */
    public View createDefaultView(@Nullable Message message) {
        View result;

        if (message == null) {
            result = null;
        } else if (message instanceof CombinedMessage) {
            // The expanded combined stack is returned untagged, because it does not pass through
            // createView.
            result = createExpandedCombinedView((CombinedMessage) message);
        } else {
            // Non-combined messages go through createView in LONG mode, so they are tagged.
            result = createView(message, new MessageDisplayConfig("", MessageDisplayMode.LONG));
        }
        return result;
    }

    /**
     * Only icon of message.
     */
    @SuppressLint("InflateParams")
    protected View createIconView(Message message) {
        // Inflated without a parent, so the layout root's XML layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.haf_view_iconized_message, null);
        setDescription(view, R.string.haf_descr_messaging_icon, message.getHead());
        setIcon(view, message);
        return view;
    }

    /**
     * Show only title of message.
     */
    protected View createTitleView(Message message) {
        View view = createRtMessageView();
        setDescription(view, R.string.haf_descr_messaging_title, message.getHead());
        // The title view hides the body and lead and shows only the head and the icon.
        setTextColor(view, message.getTextColor()).setText(view, null)
                .setIcon(view, message);

        setHead(view, textOf(message, message.getHead())).setLead(view, null);

        return view;
    }

    /**
     * Icon, headline and short version of text.
     */
    protected View createShortView(Message message) {
        View view;
        view = createRtMessageView();

        TextView leadView = view.findViewById(R.id.text_rt_message_lead);

        // Limit number of lines
        int maxLines = context.getResources().getInteger(R.integer.haf_message_max_lines);
        leadView.setMaxLines(maxLines);
        // setLines fixes the height at maxLines even for shorter text, so all short views are the
        // same height.
        leadView.setLines(maxLines);

        // Always show '...' at end of last line if needed
        leadView.setEllipsize(TextUtils.TruncateAt.END);

        // Keeps wrapping on, so long lead text flows onto the next lines and is cut with '...' on
        // the last line.
        leadView.setHorizontallyScrolling(false);

        // The short view prefers the lead and falls back to the text; the long, attribute and text-icon
        // views use the opposite order.
        String shortText = message.getLead() != null ? message.getLead() : message.getText();
        int descriptionRes = clickable ? R.string.haf_descr_messaging_short_clickable : R.string.haf_descr_messaging_short;
        setShortDescription(view, descriptionRes, message.getHead(), shortText);

        setTextColor(view, message.getTextColor()).setHead(view, textOf(message, message.getHead()))
                .setLead(view, shortText).setText(view, null)
                .setIcon(view, message).setMoreVisible(view, true);

        return view;
    }

    private void setDescription(View view, @StringRes int stringRes, @Nullable String description) {
        // The head is passed as the format argument with a leading space, and a null head becomes
        // an empty string. Example: a head of Strike is passed as " Strike".
        view.setContentDescription(context.getString(stringRes, description == null ? "" : " " + description));
    }

    private void setShortDescription(View view, @StringRes int stringRes, @Nullable String head, @Nullable String text) {
        // Html.fromHtml removes the markup, so the description holds plain text.
        String cleanText = text == null ? "" : Html.fromHtml(text).toString();
        view.setContentDescription(context.getString(stringRes, head == null ? "" : " " + head, cleanText));
    }

    /**
     * Icon, headline and full text.
     */
    protected View createLongView(Message message) {
        View view;
        view = createRtMessageView();
        // The long view prefers the full text and falls back to the lead.
        String longText = message.getText() != null ? message.getText() : message.getLead();
        setShortDescription(view, R.string.haf_descr_messaging_long, message.getHead(), longText);

        setTextColor(view, message.getTextColor()).setHead(view, textOf(message, message.getHead()))
                .setLead(view, null).setText(view, longText)
                .setIcon(view, message);

        return view;
    }

    /**
     * Single status view with icon and, instead of message text, a message
     * count.
     */
    protected View createCombinedView(Message message) {
        View view;

        if (message instanceof CombinedMessage) {
            CombinedMessage combined = (CombinedMessage) message;
            view = createRtMessageView();

            // The count is used twice: to pick the plural form and as the format argument.
            view.setContentDescription(context.getResources().getQuantityString(R.plurals.haf_descr_messaging_combined, combined.getCount(), combined.getCount()));

            String longText = context.getResources().getQuantityString(
                    R.plurals.haf_plural_message_combine,
                    combined.getCount(), combined.getCount());

            setTextColor(view, combined.getTextColor()).setHead(view, (String) null)
                    .setLead(view, longText).setText(view, null)
                    .setIcon(view, combined).setMoreVisible(view, true);
        } else {
            // A message that is not combined falls back to the short view.
            view = createShortView(message);
        }

        return view;
    }

    /**
     * Create combined view with multiple views un-ellipsized and unabridged.
     */
    protected View createExpandedCombinedView(CombinedMessage combined) {
        // The throwaway ScrollView only provides layout params during inflation; attachToRoot is
        // false, so the stack is not added to it.
        ViewGroup stack = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.haf_view_expanded_combined,
                new ScrollView(context), false);

        // Each sub-message becomes a full long view, so none of the text is ellipsized.
        for (int i = 0; i < combined.getCount(); ++i) {
            stack.addView(createLongView(combined.getMessage(i)));
        }

        return stack;
    }

    /**
     * Tagged attribute view with icon and message text.
     */
    protected View createAttributeView(Message message) {
        View view = createTaggedAttributeView();
        String longText = message.getText() != null ? message.getText() : message.getLead();
        setDescription(view, R.string.haf_descr_messaging_attribute, longText);
        setTextColor(view, message.getTextColor()).setText(view, longText).setIcon(view, message);
        return view;
    }

    /**
     * Tagged attribute view with icon and message count.
     */
    protected View createAttributeCombinedView(Message message) {
        View view;

        if (message instanceof CombinedMessage) {
            CombinedMessage combined = (CombinedMessage) message;
            view = createTaggedAttributeView();

            // Here the count only picks the plural form and is not passed as a format argument.
            String longText = context.getResources().getQuantityString(
                    R.plurals.haf_plural_attribute_combine,
                    combined.getCount());
            view.setContentDescription(longText);

            setTextColor(view, combined.getTextColor()).setText(view, longText)
                    .setIcon(view, combined).setMoreVisible(view, true);
        } else {
            view = createAttributeView(message);
        }
        return view;
    }

    /**
     * Inverse view with headline and full message text.
     */
    protected View createTextIconView(Message message) {
        View view = createInverseMessageView();
        String longText = message.getText() != null ? message.getText() : message.getLead();
        setShortDescription(view, R.string.haf_descr_messaging_text_icon, message.getHead(), longText);

        setTextColor(view, message.getTextColor()).setHead(view, textOf(message, message.getHead()))
                .setLead(view, null).setText(view, longText)
                .setIcon(view, message);

        // The view is clickable only when the message has a click target, whatever the builder's
        // clickable flag says.
        if (message.getClickTarget() != null) {
            view.setClickable(true);
        }

        return view;
    }

    @SuppressLint("InflateParams")
    protected View createRtMessageView() {
        return LayoutInflater.from(context).inflate(R.layout.haf_view_rt_message, null);
    }

    @SuppressLint("InflateParams")
    protected View createTaggedAttributeView() {
        return LayoutInflater.from(context).inflate(R.layout.haf_view_tagged_attribute, null);
    }

    @SuppressLint("InflateParams")
    protected View createInverseMessageView() {
        return LayoutInflater.from(context).inflate(R.layout.haf_view_message_inverse, null);
    }

    /**
     * Set and make visible the text element of the view's head field. If text
     * is null, set gone.
     */
    protected MessageViewBuilder setHead(View view, String text) {
        // setHead, setLead and setText need their child to exist in the layout; only setTextColor
        // checks for missing children.
        TextView head = view.findViewById(R.id.text_rt_message_head);
        if (text != null) {
            ViewUtils.setText(head, text);
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Set and make visible the text element of the view's lead field. If text
     * is null, set gone.
     */
    protected MessageViewBuilder setLead(View view, String text) {
        TextView head = view.findViewById(R.id.text_rt_message_lead);
        if (text != null) {
            ViewUtils.setText(head, text);
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Set and make visible the text element of the view's body field. If text
     * is null, set gone.
     */
    protected MessageViewBuilder setText(View view, String text) {
        TextView body = view.findViewById(R.id.text_rt_message_text);
        if (text != null) {
            ViewUtils.setText(body, text);
            body.setVisibility(View.VISIBLE);
        } else {
            body.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Set and make visible the view's icon. If the message's icon is "empty",
     * set gone.
     */
    protected MessageViewBuilder setIcon(View view, Message message) {
        ImageView icon = view.findViewById(R.id.image_rt_message_icon);
        // An icon named exactly "empty" hides the image; any other value is resolved to a drawable
        // through BitmapUtils.
        if ("empty".equals(message.getIcon())) {
            icon.setVisibility(View.GONE);
        } else {
            Drawable image = BitmapUtils.getMessageIcon(context, message);
            icon.setImageDrawable(image);
            icon.setVisibility(View.VISIBLE);
        }
        return this;
    }

    protected MessageViewBuilder setTextColor(View view, int color) {
        // A color of 0 means none was given, and the default message text color is used instead.
        int textColor = color == 0 ? ContextCompat.getColor(context, R.color.haf_message_text) : color;
        TextView head = view.findViewById(R.id.text_rt_message_head);
        TextView lead = view.findViewById(R.id.text_rt_message_lead);
        TextView text = view.findViewById(R.id.text_rt_message_text);
        // Each field is checked because the tagged attribute layout is also colored here and may
        // not contain all three.
        if (head != null) {
            head.setTextColor(textColor);
        }
        if (lead != null) {
            lead.setTextColor(textColor);
        }
        if (text != null) {
            text.setTextColor(textColor);
        }
        return this;
    }

    protected MessageViewBuilder setMoreVisible(View view, boolean isVisible) {
        // Does nothing for a non-clickable builder. Passing false hides the more image but does
        // not undo an earlier clickable marking.
        if (clickable) {
            if (isVisible) {
                ViewUtils.markClickable(view);
            }
            View more = view.findViewById(R.id.image_rt_message_more);
            if (more != null) {
                more.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
        return this;
    }

    /**
     * Returns the given text as is.
     */
    private String textOf(Message m, String text) {
        return text;
    }
}
