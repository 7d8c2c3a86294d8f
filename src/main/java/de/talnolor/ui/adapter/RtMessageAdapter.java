/*
 * A message list variant that also shows each message's body text, coloured like the head, below
 * the head or lead drawn by the parent class.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.LocationItem;
import de.talnolor.data.Message2;
import de.talnolor.utils.ViewUtils;

public class RtMessageAdapter<T extends LocationItem> extends MessageListAdapter<T> {

    public RtMessageAdapter(Context context, T data) {
        super(context, data);
        buildMessages();
    }

    @Override
    protected View createMessageView(Message2 message) {
        View v = super.createMessageView(message);
        TextView text = (TextView) v.findViewById(R.id.text_rt_message_text);
        // A missing body keeps the text view hidden; a present body uses the message colour, or
        // the default text colour when that colour is transparent.
        if (message.getText() != null) {
            ViewUtils.setText(text, message.getText());
            int color = message.getColor();
            if (color == Color.TRANSPARENT) {
                color = ContextCompat.getColor(context, R.color.haf_message_text);
            }
            text.setTextColor(color);
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }

        return v;
    }
}
