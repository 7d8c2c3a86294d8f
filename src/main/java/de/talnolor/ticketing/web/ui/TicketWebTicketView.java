/*
 * Ticket row that inflates its layout into itself once, from the constructor, and caches the child
 * views that the setters use. The adapter calls the setters on each bind. setLoading switches
 * between the status image and the progress bar. setError controls a separate error view, so it
 * can appear together with either of them.
 */
package de.talnolor.ticketing.web.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.ViewUtils;

public class TicketWebTicketView extends FrameLayout {

    private TextView priceText;

    private TextView titleText;
    private TextView validityBeginText;
    private TextView validityEndText;
    private TextView statusText;
    private ImageView statusImage;
    private ProgressBar progressBar;
    private LinearLayout errorView;

    public TicketWebTicketView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_webticket, this, true);

        priceText = (TextView) this.findViewById(R.id.ticketweb_price_text);

        titleText = (TextView) this.findViewById(R.id.ticketweb_title_text);
        validityBeginText = (TextView) this.findViewById(R.id.ticketweb_validity_begin_text);
        validityEndText = (TextView) this.findViewById(R.id.ticketweb_validity_end_text);
        statusText = (TextView) this.findViewById(R.id.ticketweb_ticket_status_text);
        statusImage = (ImageView) this.findViewById(R.id.ticketweb_ticket_status_img);
        progressBar = (ProgressBar) this.findViewById(R.id.ticketweb_progressbar);
        errorView = (LinearLayout) this.findViewById(R.id.ticketweb_error_view);
    }

    /**
     * The adapter passes the ticket description here.
     */
    public void setTextTicketPrice(String text) {
        priceText.setText(text);
    }

    public void setTextTicketTitle(String text) {
        titleText.setText(text);
    }

    /**
     * Null text is ignored, so the view keeps whatever text it already shows; empty text clears it.
     */
    public void setTextTicketValidityBegin(String text) {
        if (text != null) {
            validityBeginText.setText(text);
        }
    }

    /**
     * Same rule as the begin text: null keeps the old text, and "" clears it.
     */
    public void setTextTicketValidityEnd(String text) {
        if (text != null) {
            validityEndText.setText(text);
        }
    }

    public void setTextTicketStatus(String text) {
        statusText.setText(text);
    }

    /**
     * Drawable resource 0 or lower leaves everything unchanged. Any other value shows the image
     * and hides the progress bar through setLoading(false).
     */
    public void setImageTicketStatus(int drawableResource) {
        if (statusImage != null && drawableResource > 0) {
            ViewUtils.setVisible(statusImage, true);
            setLoading(false);
            statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableResource));
        }
    }

    /**
     * true hides the status image and shows the progress bar. false does the reverse.
     */
    public void setLoading(boolean hasLoading) {
        ViewUtils.setVisible(statusImage, !hasLoading);
        ViewUtils.setVisible(progressBar, hasLoading);
    }

    /**
     * Independent of setLoading, so the adapter sets it explicitly for each load state.
     */
    public void setError(boolean hasError) {
        ViewUtils.setVisible(errorView, hasError);
    }

}
