package de.talnolor.voice;

import android.speech.tts.TextToSpeech;

/**
 * Told when the speech engine has started. On success the manager is marked ready, listens for
 * finished utterances and starts speaking its queue.
 */
class TtsInitListener implements TextToSpeech.OnInitListener {
    final VoiceOutputManager manager;
    private TextToSpeech tts;

    TtsInitListener(VoiceOutputManager manager) {
        this.manager = manager;
    }

    void setTextToSpeech(TextToSpeech tts) {
        this.tts = tts;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && tts != null && tts == manager.tts) {
            tts.setOnUtteranceCompletedListener(manager);
            manager.ready = true;
            manager.processQueue();
        }
    }
}
