/*
 * Pairs a string resource id with format arguments; the one-argument constructor leaves formatArgs
 * null, which tells StringResObserver to skip formatting.
 */
package de.talnolor.utils.binding;

import android.support.annotation.StringRes;

public class FormattedString {

    @StringRes
    public final int stringRes;

    public final Object[] formatArgs;

    public FormattedString(@StringRes int stringRes, Object... formatArgs) {
        this.stringRes = stringRes;
        this.formatArgs = formatArgs;
    }

    public FormattedString(@StringRes int stringRes) {
        this(stringRes, (Object[]) null);
    }
}
