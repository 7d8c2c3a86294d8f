/*
 * Receives a search's coordinate preview first, then its resolved location and whether it matched
 * exactly.
 */
package de.talnolor.maps;

import android.support.annotation.NonNull;

import de.talnolor.data.Location;

public interface LocationSearchListener {
    void onLocationPending(@NonNull Location point);

    void onLocationFound(@NonNull Location point, boolean isExactMatch);
}
