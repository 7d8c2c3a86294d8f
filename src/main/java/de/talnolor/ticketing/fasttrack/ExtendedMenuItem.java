/*
 * Menu row adding nothing to PlainMenuItem; all behavior comes from MenuItem2.
 */
package de.talnolor.ticketing.fasttrack;

import android.content.Context;

public class ExtendedMenuItem extends PlainMenuItem {
    public ExtendedMenuItem(Context context) {
        super(context);
    }
}
