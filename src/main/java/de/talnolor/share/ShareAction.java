package de.talnolor.share;

import android.content.Context;

import de.talnolor.utils.AndroidUtils;

/**
 * Hands a text to the system's share dialog.
 */
public class ShareAction {

    private final Context context;

    public ShareAction(Context context) {
        this.context = context;
    }

    public void share(String subject, String text) {
        AndroidUtils.shareText(context, subject, text);
    }
}
