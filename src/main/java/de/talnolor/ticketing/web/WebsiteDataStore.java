/*
 * Thin key-value wrapper over the "website_data" preference store, holding strings the shop page
 * saves through the JavaScript bridge; loadValue is annotated as possibly returning null.
 */
package de.talnolor.ticketing.web;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.storage.PreferenceStore;
import de.talnolor.storage.PreferenceManager;

public class WebsiteDataStore
{
    private final PreferenceStore preferences;

    public WebsiteDataStore()
    {
        preferences = PreferenceManager.getStore("website_data");
    }

    public void storeValue(@NonNull String key, @NonNull String value)
    {
        preferences.put(key, value);
    }

    public
    @Nullable
    String loadValue(String key)
    {
        return preferences.get(key);
    }
}
