/*
 * Builds one view per real-time message of a connection, walking each section and each message in
 * it, and serves the views as list rows. All views are built in the constructor, so the rows
 * reflect the connection as it was then. Each row shows an icon, then a colored head with the
 * section name, the message head and the start and end names. Below it comes either the lead or
 * the full text.
 */
package de.talnolor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.Message;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RealtimeMessageAdapter extends DataListAdapter<Connection> {

    protected List<View> messageViews;

    public RealtimeMessageAdapter(Context context, Connection data) {
        super(context, data);
        buildMessageViews();
    }

    @Override
    public int getCount() {
        return this.messageViews.size();
    }

    @Override
    public View createFooterView(ViewGroup parent){
        return null;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        return this.messageViews.get(position);
    }

    /**
     * Rows are inflated without a parent view; the annotation silences the lint warning for that.
     */
    @SuppressLint("InflateParams")
    protected void buildMessageViews() {

        this.messageViews = new ArrayList<View>();

        // loop all available sections per connection to collect the messages
        ConSection section;

        View v;
        de.talnolor.data.Message2 msg;

        int s;
        int m;
        int color;

        // Sections and their messages are walked in index order, so rows follow section order.
        for (s = 0; s < this.data.getSectionCount(); s++) {

            section = this.data.getSection(s);

            // loop all available messages of section
            for (m = 0; m < section.getMessageCount(); m++) {

                msg = section.getMessage(m);

                // get color for messages
                color = msg.getColor();
                // A color of 0 falls back to the default message text color resource.
                if (color == 0) {
                    color = ContextCompat.getColor(this.context, R.color.haf_message_text);
                }

                // inflate message layout
                v = LayoutInflater.from(this.context).inflate(R.layout.haf_view_rt_message, null);

                // set view data
                ((ImageView)v.findViewById(R.id.image_rt_message_icon)).setImageDrawable(BitmapUtils.getMessageIcon(this.context, msg));

                if (msg.getHead() != null) {

                    // Head format is "Section - Head (Start - End)"; e.g. section S1, head Delay
                    // and names A and B give "S1 - Delay (A - B)", and a start alone gives "S1 -
                    // Delay (A)".
                    StringBuilder messageHead = new StringBuilder();
                    if (section.getName() != null) messageHead.append(section.getName()).append(" - ");
                    messageHead.append(msg.getHead());

                    if (msg.getStart() != null || msg.getEnd() != null) {
                        messageHead.append(" (");
                        if (msg.getStart() != null) {
                            messageHead.append(msg.getStart().getName());
                        }
                        // An end equal to the start is left out, so start and end A show as "(A)".
                        if (msg.getEnd() != null && !msg.getEnd().equals(msg.getStart())) {
                            if (msg.getStart() != null) messageHead.append(" - ");
                            messageHead.append(msg.getEnd().getName());
                        }
                        messageHead.append(")");
                    }

                    // set values
                    ViewUtils.setText((TextView)v.findViewById(R.id.text_rt_message_head), messageHead.toString());
                    ((TextView)v.findViewById(R.id.text_rt_message_head)).setTextColor(color);
                    v.findViewById(R.id.text_rt_message_head).setVisibility(View.VISIBLE);
                } else {
                    v.findViewById(R.id.text_rt_message_head).setVisibility(View.GONE);
                }
                // The text row is hidden first and shown again only when there is no lead but a
                // text, so a lead wins over the text.
                v.findViewById(R.id.text_rt_message_text).setVisibility(View.GONE);

                if (msg.getLead() != null) {
                    TextView lead = ((TextView)v.findViewById(R.id.text_rt_message_lead));
                    ViewUtils.setText(lead, msg.getLead());
                    lead.setTextColor(color);
                    lead.setVisibility(View.VISIBLE);
                } else {

                    v.findViewById(R.id.text_rt_message_lead).setVisibility(View.GONE);

                    if (msg.getText() != null) {
                        TextView text = ((TextView)v.findViewById(R.id.text_rt_message_text));
                        ViewUtils.setText(text, msg.getText());
                        text.setTextColor(color);
                        text.setVisibility(View.VISIBLE);
                    }
                }

                // Every message gets a row, even one with no head, lead or text.
                this.messageViews.add(v);

            }

        }

    }

}
