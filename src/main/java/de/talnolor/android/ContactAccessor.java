/*
 * Lazily created singleton that always hands out a ContactAccessorNewApi; callers ask it for
 * contact address entries as lists of key-value maps.
 */
package de.talnolor.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ContactAccessor {

    private static ContactAccessor instance;

    public static ContactAccessor getInstance() {
        if (instance == null) {
            instance = new ContactAccessorNewApi();
        }
        return instance;
    }

    public abstract ArrayList<HashMap<String, Object>> queryContacts(Context context);

}
