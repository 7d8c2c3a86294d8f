package de.talnolor.push;

import android.content.Context;

import de.talnolor.data.ConnectionSource;
import de.talnolor.data.RequestRepository;

import java.util.List;

/**
 * Loads the journeys that alert subscriptions refer to by id. This HCI version has no request for
 * a journey by id, so loading throws like the other requests it does not offer.
 */
public class RequestRepositoryLoader {

    public static List<RequestRepository> load(Context context, List<ConnectionSource> sources) {
        throw new IllegalArgumentException("Not available in this HCI Version");
    }
}
