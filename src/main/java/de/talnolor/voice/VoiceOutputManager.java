/*
 * Speaks queued entries one at a time through Android text-to-speech, as a process-wide singleton
 * bound to the application context. Construction checks the speech data through an activity when
 * one is given, which leads through TtsCheckListener to initTts or installTtsData. add puts an
 * entry in a priority queue and starts processQueue when idle, and each completed utterance calls
 * processQueue again for the next entry. release tears the engine down at once or, with whenDone,
 * after the queue drains.
 */
package de.talnolor.voice;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.data.DateTime;

import java.util.PriorityQueue;

public class VoiceOutputManager implements TextToSpeech.OnUtteranceCompletedListener {

    @SuppressLint("StaticFieldLeak")
    private static VoiceOutputManager instance;

    TextToSpeech tts;
    private PriorityQueue<SortableEntry> queue;
    private Context context;

    private SortableEntry currentUtterance;

    boolean ready = false;
    private boolean speaking = false;

    private boolean released = false;
    private boolean shutdownPending = false;

    /**
     * Request code in the range 0 to 255, matched by TtsCheckListener.
     */
    static final int checkTtsRequestCode = "VoiceOutputManager".hashCode() & 0xFF;

    private VoiceOutputManager(@NonNull Context context, @Nullable TalnolorBaseApp activity) {
        this.context = context;
        queue = new PriorityQueue<>();
        checkTtsData(activity);
    }

    public static VoiceOutputManager getInstance(@NonNull Context context, @Nullable TalnolorBaseApp activity) {
        if (instance == null) {
            // Only the first call's activity triggers the data check; later calls return the
            // existing instance and ignore both arguments.
            instance = new VoiceOutputManager(context.getApplicationContext(), activity);
        }
        return instance;
    }

    public synchronized void release(boolean whenDone) {
        // With whenDone and a non-empty queue only a flag is set, and processQueue calls
        // release(false) once the queue runs empty. After a real release, getInstance builds a
        // fresh manager.
        if (!whenDone || queue.isEmpty()) {
            stop();
            if (instance != null) {
                instance.released = true;
            }
            instance = null;
            if (tts != null) {
                tts.shutdown();
            }
        } else {
            this.shutdownPending = true;
        }
    }

    private void checkTtsData(TalnolorBaseApp activity) {
        if (activity == null) {
            // without an activity the check result cannot be received, so initialise directly
            initTts();
        } else {
            TtsCheckListener checkListener = new TtsCheckListener(this, activity);
            activity.addActivityResultListener(checkListener);
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            try {
                activity.startActivityForResult(checkIntent, checkTtsRequestCode);
            } catch (ActivityNotFoundException e) {
                activity.removeActivityResultListener(checkListener);
                initTts();
            }
        }
    }

    final void initTts() {
        if (tts != null) {
            tts.shutdown();
        }
        TtsInitListener initListener = new TtsInitListener(this);
        tts = new TextToSpeech(context, initListener);
        // The listener receives the engine only after construction, because the constructor
        // already needs the listener.
        initListener.setTextToSpeech(tts);
    }

    final void installTtsData(TalnolorBaseApp activity) {
        Intent installIntent = new Intent();
        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        try {
            activity.startActivityForResult(installIntent, 0);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public synchronized void onUtteranceCompleted(String id) {
        // Pins the utterance just finished before moving on to the next entry.
        if (currentUtterance != null) {
            currentUtterance.pin(true);
        }
        processQueue();
    }

    final synchronized void processQueue() {
        if (shutdownPending && queue.isEmpty()) {
            shutdownPending = false;
            release(false);
        } else if (!queue.isEmpty() && ready) {
            speaking = true;
            SortableEntry currentUtterance = queue.poll();
            DateTime now = new DateTime();
            // An entry is dropped and the next one tried when its duration value, if not -1, is
            // below the current time in milliseconds, or when its timestamp is more than 20000 ms
            // old. For example, an entry queued at 1000 and polled at 22000 is skipped.
            if (((currentUtterance.getDuration() != -1)
                    && currentUtterance.getDuration() < now.getMillis())
                    || (now.getMillis() - currentUtterance.getTimestamp()) > 20000) {
                // utterance has a time limit defined which has already passed
                // or was queued for more than 20 secs
                processQueue();
            } else {
                this.currentUtterance = currentUtterance;
                if (tts != null) {
                    speak(currentUtterance.getName());
                }
            }
        } else {
            // Reached when the queue is empty or the engine is not ready; entries added meanwhile
            // wait for the next processQueue call.
            speaking = false;
        }
    }

    /**
     * Queues the entry; it is spoken when the entries before it are done.
     */
    public synchronized void add(SortableEntry entry) {
        queue.add(entry);
        // While speaking, the completion callback picks up the new entry, so it is not started
        // twice.
        if (!speaking) {
            processQueue();
        }
    }

    private void speak(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, new UtteranceParams(this));
    }

    public synchronized void stop() {
        queue.clear();
        if (tts != null) {
            // Clears pending entries; half a second of silence with QUEUE_FLUSH cuts off any
            // utterance being spoken.
            tts.playSilence(500, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

}
