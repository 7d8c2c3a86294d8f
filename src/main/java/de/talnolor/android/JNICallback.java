package de.talnolor.android;

import android.content.Context;
import android.util.Log;

import de.talnolor.utils.AndroidUtils;

/**
 * Methods that can be invoked by the native library.
 */
public class JNICallback {

  static Context appContext;

  /**
   * lock serialises message boxes. messageDismissed is the flag that ends the wait below.
   */
  public static final Object lock = new Object();
  public static boolean messageDismissed = false;

  private static DeepLinkMarker voiceOutput = null;

  /**
   * Invoke a message box with the given title and message.
   *
   * The name of this method must not change as it is called by the native code.
   *
   * @param title the title.
   * @param message the message.
   */
  public static synchronized void invokeMessageBox(String title, String message) {
    // Blocks the calling thread until messageDismissed is true and the local lock is notified.
    // Nothing happens when voiceOutput is set.
    Log.e(title, message);
    if (voiceOutput == null) {
      synchronized (lock) {
        Object localLock = new Object();
        ErrorDialogRunnable r = new ErrorDialogRunnable(title, message, localLock);
        AndroidUtils.runOnMainThread(r);

        // wait until the message has been dismissed
        synchronized (localLock) {
          // Looping guards against spurious wake-ups; interrupts do not end the wait.
          while (!messageDismissed) {
            try {
              localLock.wait();
            } catch (InterruptedException e) {
              // ignore
            }
          }
        }
        // Reset so that the next message box waits again.
        messageDismissed = false;
      }
    }
  }

  /**
   * Set the application's context.
   *
   * @param context the context.
   */
  public static void setAppContext(Context context) {
    appContext = context;
  }
}
