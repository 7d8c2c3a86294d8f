/*
 * Queues log requests through OnlineLogQueue and delivers them from a background timer. sendLog
 * queues an entry and calls start2, which keeps one shared instance and starts a thread whose run
 * schedules the first delivery pass only when no timer is active. onSelected sends the queued
 * entries while the network is connected, then either cancels the timer or schedules another pass
 * 20000 ms later. After the pass numbered 2 the timer is cancelled, so at most three passes (0, 1,
 * 2) run, even if entries remain queued.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.main.ValueListener;
import de.talnolor.nav.AppUtils;
import de.talnolor.nav.NavigateListener;
import de.talnolor.push.PushRegistry;
import de.talnolor.utils.AndroidUtils;

import java.util.Hashtable;
import java.util.Timer;

/** Sends pending log-request asynchronously. */
public class LogSender implements ValueListener, Runnable {
    private static LogSender instance = null;
    private AppContext app;
    private java.util.Timer timer= null;
    private NavigateListener task= null;

    private LogSender(AppContext a) {
        app= a;
    }

    /**
     * Builds a local timestamp from field 1, field 2 plus one and field 5 joined by dashes, then a
     * weekday name, then fields 11, 12 and 13 joined by colons. Every part but the first is
     * zero-padded when below 10, so a field 2 value of 0 gives "01".
     */
    private static String formatTimestamp() {

        DateTime dt = new DateTime();

        String timestamp = "";
        String tmp = "";

        tmp  = ""+dt.get(1) + "-";
        if((dt.get(2)+1) < 10)
            tmp += "0" + (dt.get(2)+1) + "-";
        else
            tmp += (dt.get(2)+1) + "-";

        if(dt.get(5) < 10)
            tmp += "0" + dt.get(5);
        else
            tmp += dt.get(5);

        // The day index modulo 7 picks the name, with 0 as "Mon"; 6, or any remainder not matched
        // above, gives "Sun".
        int d = dt.getDayIndex() % 7;
        String strday = "";
        if(d == 0)
            strday = "Mon";
        else if(d == 1)
            strday = "Tue";
        else if(d == 2)
            strday = "Wed";
        else if(d == 3)
            strday = "Thu";
        else if(d == 4)
            strday = "Fri";
        else if(d == 5)
            strday = "Sat";
        else
            strday = "Sun";

        timestamp = tmp + " " + strday + " ";

        // build time string
        if(dt.get(11) < 10)
            tmp = "0" + dt.get(11) + ":";
        else
            tmp = ""+dt.get(11) + ":";

        if(dt.get(12) < 10)
            tmp += "0" + dt.get(12) + ":";
        else
            tmp += dt.get(12) + ":";

        if(dt.get(13) < 10)
            tmp += "0" + dt.get(13);
        else
            tmp += dt.get(13);

        timestamp += tmp;

        return timestamp;

    }

    public static void log(AppContext acc, String msg) {
        sendLog(acc, null, msg, 0);
    }

    public static void sendLog(AppContext acc, String msld, String param, int tri) {
        // A null URL means a plain log message: the configured URL is used, the text gets the
        // timestamp and " a " prefix, and the try count is reset to 0. If no URL is configured
        // either, nothing is queued and no sender starts.
        if (msld == null) {
            msld= AppSettings.getInstance().getString("HACONLOG_URL");
            param = formatTimestamp() +" a " + param;
            tri= 0;
        }
        if (msld != null) {
            String msg= "addLogUrl "+msld+"?"+param;
            OnlineLogQueue.logRequest(acc, msld, param, tri);
            LogSender.start2(acc); }
    }

    public static synchronized void start2(AppContext acc) {
        // One instance is shared by all callers, and later calls only replace its AppContext. Each
        // call starts a thread, but run schedules nothing while a timer is active, so repeated
        // calls don't add passes.
        if (instance == null) {
            instance= new LogSender(acc);
        }
        else {
            instance.updateApp(acc);
        }

        new Thread(instance).start();
    }

    private void updateApp(AppContext acc) {
        app= acc;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (timer == null) {
                timer= new Timer();
                task= new NavigateListener(this, 0, false);
                timer.schedule(task, 0);
            }
        }
    }

    @Override
    public void onSelected(int value) {
        String msg= "----execute try"+value;
        if (AndroidUtils.isNetworkConnected(app.getContext())) {
            String uri;
            LogEntry le= OnlineLogQueue.takeNext(app, null);
            // Entries are fetched one by one, passing the last handled entry to takeNext. Each
            // request carries JSON content type, user agent and language headers, and the params
            // are appended as a query string only when non-empty.
            while (le != null) {
                uri= le.getUrl();
                if (!le.getParams().equals("")) uri+= "?"+le.getParams();
                try {
                    Hashtable<String, String> hs = new Hashtable<String, String>();
                    hs.put("Content-Type", "application/json");
                    hs.put("User-Agent", AppUtils.getUserAgent(app));
                    hs.put("Accept-Language", app.getContext().getResources().getString(R.string.haf_config_language_key2));
                    PushRegistry.createConnection(app.getContext()).request(uri, hs);

                } catch (Exception e) {
                    // Report modes 1 and 2 log the failure, which itself goes through sendLog and
                    // the same queue. The entry is then handed to resumeFrom, and the loop
                    // continues with whatever that returns, skipping the success report.
                    if (le.getReportMode() == 1 || le.getReportMode() == 2)
                        log(app, "ERROR " + e.getMessage() + " FOR " + le.getUrl() + " - " + le.getParams());
                    le= OnlineLogQueue.resumeFrom(app, le);
                    continue;
                }
                if (le.getReportMode() == 2)
                    log(app, "SUCCESS FOR " + le.getUrl() + " - " + le.getParams());
                le= OnlineLogQueue.takeNext(app, le);
            }
        }

        synchronized (this) {
            // The check and the cancel or reschedule happen under the same lock as run, so run
            // sees either the live timer or null.
            if (OnlineLogQueue.takeNext(app, null) == null || value+1 >= 3) {
                timer.cancel();
                timer= null;
            }
            else {
                task= new NavigateListener(this, value+1, false);
                timer.schedule(task, 20000);
            }
        }
    }
}
