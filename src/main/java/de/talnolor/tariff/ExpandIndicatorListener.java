/*
 * Keeps an arrow image in step with an expandable view. Each expand-state change shows the
 * collapse icon when expanded and the expand icon when collapsed.
 */
package de.talnolor.tariff;

import android.widget.ImageView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.view.ExpandStateListener;
import de.talnolor.ui.view.ExpandView;

class ExpandIndicatorListener implements ExpandStateListener {

    private ImageView indicator;

    public ExpandIndicatorListener(ImageView indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onExpandStateChanged(ExpandView expandView, boolean expand) {
        indicator.setImageResource(expand ? R.drawable.haf_ic_collapse : R.drawable.haf_ic_expand);
    }
}
