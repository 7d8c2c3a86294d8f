/*
 * One-shot result handler for the speech data check that VoiceOutputManager starts. It unregisters
 * itself on the first result, then starts the speech engine when voice data passed, or asks to
 * install data otherwise.
 */
package de.talnolor.voice;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import de.talnolor.app.ActivityResultCallback;
import de.talnolor.app.TalnolorBaseApp;

class TtsCheckListener implements ActivityResultCallback {
    final VoiceOutputManager manager;
    final TalnolorBaseApp activity;

    TtsCheckListener(VoiceOutputManager manager, TalnolorBaseApp activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Removed before the request code is checked, so a result with another code also ends
        // listening.
        activity.removeActivityResultListener(this);
        if (requestCode == VoiceOutputManager.checkTtsRequestCode) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                manager.initTts();
            } else {
                manager.installTtsData(activity);
            }
        }
    }
}
