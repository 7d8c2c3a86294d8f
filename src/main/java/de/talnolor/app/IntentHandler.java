package de.talnolor.app;

import android.content.Intent;

/**
 * Takes over the intents of one action while it is registered with the activity.
 */
public interface IntentHandler {

    void handleIntent(Intent intent);
}
