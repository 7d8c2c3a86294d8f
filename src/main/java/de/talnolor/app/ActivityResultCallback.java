/*
 * Receives an activity result: request code, result code and returned intent.
 */
package de.talnolor.app;

import android.content.Intent;

public interface ActivityResultCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
