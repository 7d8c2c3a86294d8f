/*
 * Menu row whose selection is accepted but triggers nothing beyond the shared MenuItem2 display.
 */
package de.talnolor.ticketing.fasttrack;

import android.content.Context;

public class ActionMenuItem extends MenuItem2 {
    public ActionMenuItem(Context context) {
        super(context);
    }

    @Override
    public boolean onSelect() {
        // do nothing
        return true;
    }
}
