/*
 * Builds the ExternalBrowserManager for the app, preferring the class loaded by name through
 * reflection and falling back to DefaultExternalBrowserManager.
 */
package de.talnolor.ticketing.web;

import android.support.annotation.NonNull;

public class ExternalBrowserFactory
{
    @NonNull
    public static ExternalBrowserManager createExternalBrowserManager()
    {
        ExternalBrowserManager externalBrowserManager;
        try
        {
            externalBrowserManager = (ExternalBrowserManager) Class.forName("de.talnolor.ticketing.web" +
                    ".ChromeCustomTabsExternalBrowserManager").newInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure to find, instantiate or cast the named class lands here, so the method
            // never returns null.
            externalBrowserManager = new DefaultExternalBrowserManager();
        }
        return externalBrowserManager;
    }
}
