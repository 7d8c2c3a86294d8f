/*
 * Builds crash reports and offers them to the user as a notification that opens a chooser for
 * sending e-mail. The single static instance is created when the class loads, and its constructor
 * installs a CrashHandler as the default handler for uncaught exceptions. As a result, the first
 * use of the class, such as setApplication, turns crash reporting on. Until setApplication
 * supplies an Application, sendReport drops reports. Each report holds the device block, then the
 * stack trace text from CrashHandler, then the log section.
 */
package de.talnolor.android;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Date;

/**
 * Erstellt Crash-Reports und bietet sie per Benachrichtigung zum Versand an.
 */
public final class CrashReporter {

    /**
     * Der zugehörige Handler, der bei Exceptions gebraucht wird.
     */
    private CrashHandler handler;

    /**
     * Singleton-Instance dieser Klasse.
     */
    private static final CrashReporter instance = new CrashReporter();

    /**
     * Die aktuelle App.
     */
    private Application application;

    /**
     * Log Einträge, die an den Report angehängt werden.
     */
    private ArrayList<String> log;

    /**
     * Erstellt einen neuen CrashReporter.
     */
    private CrashReporter() {
        // Stays null until setApplication runs, and sendReport checks for that.
        this.application = null;
        this.log = new ArrayList<String>();
        handler = new CrashHandler(this);
        // Setting the handler for uncaught exceptions.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /**
     * Setzt die aktuelle Application für diese Instanz.
     *
     * @param application Die App, die benutzt werden soll.
     */
    public static void setApplication(Application application) {
        // Writes to the singleton, so every report made after this call uses this Application.
        CrashReporter.instance.application = application;
    }

    /**
     * Ausgabe geräte-bezogener Informationen.
     *
     * @param somewhereIKnow Die Application, deren Paketinformationen gelesen werden.
     *
     * @return Eine textuelle Repräsentation der für Support und/oder
     * Crash-Repors nützlichen Geräte-Informationen.
     */
    public static String buildDeviceInfo(Application somewhereIKnow)
    {
        // Each Build value goes on its own "KEY: value" line, and a blank line closes the device
        // block.
        StringBuilder sb = new StringBuilder();

        sb.append("BOARD: ").append(Build.BOARD).append("\n");
        sb.append("BRAND: ").append(Build.BRAND).append("\n");
        sb.append("DEVICE: ").append(Build.DEVICE).append("\n");
        sb.append("DISPLAY: ").append(Build.DISPLAY).append("\n");
        sb.append("FINGERPRINT: ").append(Build.FINGERPRINT).append("\n");
        sb.append("HOST: ").append(Build.HOST).append("\n");
        sb.append("ID: ").append(Build.ID).append("\n");
        sb.append("MODEL: ").append(Build.MODEL).append("\n");
        sb.append("PRODUCT: ").append(Build.PRODUCT).append("\n");
        sb.append("TAGS: ").append(Build.TAGS).append("\n");
        sb.append("TIME: ").append(Build.TIME).append("\n");
        sb.append("TYPE: ").append(Build.TYPE).append("\n");
        sb.append("USER: ").append(Build.USER).append("\n");

        sb.append("INCREMENTAL: ").append(Build.VERSION.INCREMENTAL).append("\n");
        sb.append("RELEASE: ").append(Build.VERSION.RELEASE).append("\n");
        sb.append("SDK: ").append(Build.VERSION.SDK).append("\n");
        sb.append("\n");

        String version;
        int version2;
        try
        {
            // If the package cannot be found, the version lines and their trailing blank line are
            // left out, and the device block alone is returned.
            final PackageManager pm = somewhereIKnow.getPackageManager();
            final PackageInfo pi = pm.
                    getPackageInfo(somewhereIKnow.getPackageName(), 0);

            version = pi.versionName;
            sb.append("VersionName: ").append(version).append("\n");
            version2 = pi.versionCode;
            sb.append("VersionCode: ").append(version2).append("\n");
            sb.append("\n");

        }
        catch (PackageManager.NameNotFoundException e)
        {
            // ohne Versionsinformationen fortfahren
        }

        return sb.toString();
    }

    /**
     * Zeigt eine Benachrichtigung an, über die der Crash-Report per E-Mail
     * versendet werden kann.
     *
     */
    public void sendReport(String report)
    {
        // Without an Application there are no resources, intents or notification service, so the
        // report is discarded without any message.
        if (application != null)
        {
            final Intent i = new Intent(Intent.ACTION_SEND);

            // The subject is the app name resource followed by the current date and time in the
            // device locale.
            final String title = "Crash Report " + application.getString(de.talnolor.common.R.string.haf_app_name) + " " + new Date().toLocaleString();
            // Uses instance.buildLogText rather than this; the private constructor makes instance
            // the only object, so both refer to the same log.
            final String text =
                    CrashReporter.buildDeviceInfo(application)
                    + report
                    + instance.buildLogText();

            i.putExtra(Intent.EXTRA_EMAIL,
                    new String[] { "crash-reports@reports.example" });
            i.putExtra(Intent.EXTRA_TEXT, text);
            i.putExtra(Intent.EXTRA_SUBJECT, title);
            // The MIME type message/rfc822 makes the chooser list apps that handle e-mail.
            i.setType("message/rfc822");

            final Intent chooser =
                    Intent.createChooser(i, "Send Crash Report");

            String appName = application.getResources().getString(de.talnolor.common.R.string.haf_app_name);
            // Tapping the notification opens the chooser. Request code 0 with FLAG_UPDATE_CURRENT
            // makes a later report replace the extras of the existing pending intent.
            Notification notification = new NotificationCompat.Builder(application, "de.talnolor.android.basis.notification.standardchannel")
                    .setSmallIcon(android.R.drawable.stat_notify_error)
                    .setContentTitle(appName)
                    .setContentText("Send Crash Report")
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(PendingIntent.getActivity(application, 0,
                            chooser, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build();

            // Assigning flags overwrites any flags the builder set. FLAG_AUTO_CANCEL removes the
            // notification once it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            NotificationManager nm = (NotificationManager)application.getSystemService(Context.NOTIFICATION_SERVICE);
            // With the fixed id 100, a new crash notification replaces the previous one instead of
            // adding a second.
            nm.notify(100, notification);
        }
    }

    /**
     * Baut den Log-Abschnitt des Reports auf.
     */
    private String buildLogText()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("---- LOG ----" + "\n\n");

        // Entries keep their insertion order, one per line. With an empty log only the header is
        // written.
        for (int i = 0; i < log.size(); i++)
        {
            sb.append(log.get(i) + "\n");
        }

        return sb.toString();
    }
}
