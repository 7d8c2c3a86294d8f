/*
 * Contract for opening a URL outside the app; the URL may be null.
 */
package de.talnolor.ticketing.web;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ExternalBrowserManager
{
    void openUrl(@NonNull Context context, @Nullable String url);
}
