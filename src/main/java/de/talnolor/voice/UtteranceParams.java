package de.talnolor.voice;

import android.speech.tts.TextToSpeech;

import java.util.HashMap;

/**
 * The parameters of one utterance. The utterance id makes the engine report its end to the
 * manager.
 */
class UtteranceParams extends HashMap<String, String> {

    UtteranceParams(VoiceOutputManager manager) {
        put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, String.valueOf(System.identityHashCode(manager)));
    }
}
