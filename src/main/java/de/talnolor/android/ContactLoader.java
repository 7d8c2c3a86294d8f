/*
 * Builds the contact suggestions for a LocationSearchAdapter and hands the resulting index to it
 * as indexSnapshot. With history disabled the owner gets a fresh SuggestionIndex and no contacts
 * are read. With history enabled the contacts are queried once into the static sharedSearchIndex,
 * and every later run only points the owner at that shared index. Runs lock on the ContactLoader
 * class object, so concurrent loaders serialize and the shared index is built at most once.
 */
package de.talnolor.android;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Location;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Creates the list of contacts
 */
class ContactLoader implements Runnable {

    final LocationSearchAdapter owner;

    ContactLoader(LocationSearchAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void run() {
        synchronized (getClass()) {
            if (!owner.historyEnabled) {
                owner.indexSnapshot = new SuggestionIndex(owner);
            } else {
                if (LocationSearchAdapter.sharedSearchIndex == null) {
                    // The contacts index is built once and shared
                    ArrayList<HashMap<String, Object>> cnts;
                    // Assigned before the contacts query, so a run that ends early below still
                    // leaves it non-null and no later run queries again.
                    LocationSearchAdapter.sharedSearchIndex = new SuggestionIndex(owner);

                    ContactAccessor hmg = ContactAccessor.getInstance();
                    try {
                        cnts = hmg.queryContacts(owner.context);
                    } catch (SecurityException se) {
                        // Without contacts permission the loader stops here, and
                        // owner.indexSnapshot is left unchanged.
                        return;
                    }
                    int nEntries = cnts.size();
                    for (int i = 0; i < nEntries; i++) {
                        HashMap<String, Object> entry = cnts.get(i);
                        String cntName = (String) entry.get("n");
                        String cntAddr = (String) entry.get("a");
                        Location cntLoc;
                        // Line breaks in the address become commas, so "Main St 1\nBerlin" gives
                        // the location text "Main St 1,Berlin".
                        cntLoc = new Location(cntAddr.replaceAll("[\\n\\r]", ","));
                        // "POI" maps to type 3 and "ADDRESS" to type 2; any other value, including
                        // the "UNDEFINED" default, leaves the Location's own type.
                        switch (AppSettings.getInstance().getString("LOCATION_SEARCH_CONTACT_TYPE", "UNDEFINED")) {
                            case "POI":
                                cntLoc.setType(3);
                                break;
                            case "ADDRESS":
                                cntLoc.setType(2);
                                break;
                        }
                        cntLoc.setUnresolved(true);
                        Drawable ico = ContextCompat.getDrawable(owner.context, R.drawable.haf_loc_adress);
                        Suggestion sug = new Suggestion(owner, cntName, cntAddr, ico, cntLoc, SuggestionType.CONTACTS, -1);
                        // Splitting "Anna-Lena Schmidt" gives "Anna", "Lena" and "Schmidt", each
                        // indexed in lower case against the same Suggestion; two adjacent
                        // separators yield an empty token, which is indexed too.
                        String[] tokens = cntName.split("\\W"); // split with non-word character, as in regex
                        for (String token : tokens) {
                            String tok_lc = token.trim().toLowerCase();
                            SuggestionEntry ntInfo = new SuggestionEntry(owner, tok_lc, sug);
                            LocationSearchAdapter.sharedSearchIndex.add(ntInfo);
                        }
                    }
                }
                owner.indexSnapshot = LocationSearchAdapter.sharedSearchIndex;
            }
        }
    }
}
