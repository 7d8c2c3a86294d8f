/*
 * A click listener for a tariff group caption. It only adds an empty onToggle to an
 * ExpandAnimationListener bound to the given ExpandView.
 */
package de.talnolor.tariff;

import android.view.View;

import de.talnolor.ui.view.ExpandAnimationListener;
import de.talnolor.ui.view.ExpandView;

class TariffExpandListener extends ExpandAnimationListener {
    public TariffExpandListener(ExpandView expandView) {
        super(expandView);
    }

    @Override
    public void onToggle(View v, ExpandView expandView, boolean expand) {}
}
