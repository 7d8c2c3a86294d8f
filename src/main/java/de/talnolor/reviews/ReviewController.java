/*
 * Singleton that ties the rating prompt to the app's version code. countEvent records a trigger
 * event. shouldShowPrompt checks the event count and the prompt log for the current version.
 * onPromptFinished writes that log, which keeps the prompt off until the version code changes. All
 * records go through ReviewEventStore. The static helpers openStore and openFeedback start an
 * activity and need no instance.
 */
package de.talnolor.reviews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;

/**
 * Decides when the rating prompt shows: once per app version, after enough trigger events in that version. Opens the
 * store page or a feedback mail (to the app's feedback address, FEEDBACK_EMAIL_TO) for the prompt's answers.
 */
public class ReviewController {

    /** Trigger events in one app version before the prompt shows. */
    static final int EVENTS_BEFORE_PROMPT = 3;

    private static ReviewController instance;

    private final ReviewEventStore store;
    /**
     * Read once at construction; every event and prompt log written through this instance is keyed
     * by this value.
     */
    private final int appVersion;

    ReviewController(Context context) {
        store = new ReviewEventStore(context);
        appVersion = appVersion(context);
    }

    public static synchronized ReviewController getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so that the process-wide instance does not hold an
            // activity.
            instance = new ReviewController(context.getApplicationContext());
        }
        return instance;
    }

    private static int appVersion(Context context) {
        try {
            // The long version code is narrowed to int, which keeps only its low 32 bits.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, version 0 is used, so events and logs are kept under
            // version 0.
            return 0;
        }
    }

    public void countEvent(int eventType) {
        store.addEvent(eventType, System.currentTimeMillis(), appVersion);
    }

    public boolean shouldShowPrompt() {
        // Example: after 3 events in version 42 and no log for 42, this returns true. Once
        // onPromptFinished has logged 42, it stays false for 42. A new version starts again from
        // zero events.
        return !store.hasPromptLog(appVersion) && store.countEvents(appVersion) >= EVENTS_BEFORE_PROMPT;
    }

    public void onPromptFinished() {
        store.addPromptLog(System.currentTimeMillis(), appVersion);
    }

    public static void openStore(Context context) {
        String packageName = context.getPackageName();
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
        // start the activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without an app for market: links, the store's web page is opened; if that also has
            // no handler, the exception is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openFeedback(Context context) {
        // ACTION_SENDTO with a mailto: URI is answered by mail apps, with the subject and body
        // prefilled from resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppSettings.getInstance().getString("FEEDBACK_EMAIL_TO", "")))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.haf_smartreview_feedback_mail_subject))
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.haf_smartreview_feedback_mail_content))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no mail app can take the intent, a toast tells the user instead.
            Toast.makeText(context, R.string.haf_error_smartreview_feedback, Toast.LENGTH_LONG).show();
        }
    }
}
