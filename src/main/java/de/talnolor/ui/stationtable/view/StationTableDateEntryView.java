/*
 * Inflates a layout holding a single date label into this vertical, non-clickable LinearLayout and
 * lets callers replace that label's text.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

public class StationTableDateEntryView extends LinearLayout {

    TextView dateView;

    public StationTableDateEntryView(Context context) {
        super(context);
        initViews();
    }

    public StationTableDateEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StationTableDateEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor ends here, so the layout is attached as children of this view and dateView
     * is looked up before setDate can be called.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_overview_date, this, true);
        dateView = findViewById(R.id.text_date);
        setOrientation(VERTICAL);
        setClickable(false);
    }

    public void setDate(String date) {
        dateView.setText(date);
    }
}
