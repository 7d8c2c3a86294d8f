/*
 * Menu row that uses MenuItem2 unchanged, with only a constructor.
 */
package de.talnolor.ticketing.fasttrack;

import android.content.Context;

public class PlainMenuItem extends MenuItem2 {
    public PlainMenuItem(Context context) {
        super(context);
    }
}
