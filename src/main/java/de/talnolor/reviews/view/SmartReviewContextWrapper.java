/*
 * Wraps the given context in the dark or the light review theme. The SMARTREVIEW_STYLE_DARK app
 * setting picks the theme, and it defaults to dark.
 */
package de.talnolor.reviews.view;

import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;

class SmartReviewContextWrapper extends ContextThemeWrapper {

    SmartReviewContextWrapper(Context base) {
        super(base, AppSettings.getInstance().getBoolean("SMARTREVIEW_STYLE_DARK", true) ?
                R.style.HaConTheme_DarkSmartReviewStyle :
                R.style.HaConTheme_LightSmartReviewStyle);
    }
}
