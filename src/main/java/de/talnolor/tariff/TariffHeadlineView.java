/*
 * A horizontal row that only inflates the tariff headline layout and holds no data. It is placed
 * above the entries in each group's expandable content.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;

public class TariffHeadlineView extends LinearLayout {

    public TariffHeadlineView(Context context) {
        super(context);
        init();
    }

    public TariffHeadlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TariffHeadlineView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_tariff_headline, this, true);
    }
}
