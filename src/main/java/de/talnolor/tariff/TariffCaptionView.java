/*
 * A clickable horizontal row that inflates a caption layout and exposes its text view through
 * setters for text and text appearance. Every constructor stores the context and then runs init,
 * which inflates the layout before it looks up the text view.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.ViewUtils;

public class TariffCaptionView extends LinearLayout {

    TextView captionView;
    Context context;

    public TariffCaptionView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TariffCaptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TariffCaptionView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_tariff_caption, this, true);

        captionView = (TextView) findViewById(R.id.text_tariff_caption);

        setClickable(true);
    }

    public void setCaptionText(CharSequence caption) {
        // A null caption leaves the current text unchanged instead of clearing it. If the text
        // view is missing from the layout, both setters do nothing.
        if (captionView != null && caption != null) {
            captionView.setText(caption);
        }
    }

    public void setTextAppearance(int resid) {
        if (captionView != null) {
            ViewUtils.setTextAppearance(captionView, resid);
        }
    }


}
