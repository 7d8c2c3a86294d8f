/*
 * Formats an uncaught exception and its direct cause into a plain-text stack trace. It passes that
 * text to the CrashReporter through sendReport, then hands the exception on to the handler that
 * was the process default when this object was built. Because that earlier default is captured in
 * the constructor, this handler must be created before it is installed as the default; otherwise
 * it would delegate to itself.
 */
package de.talnolor.android;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private CrashReporter reporter;

    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(CrashReporter reporter) {
        // Standard-Exceptionhandler in defaultHandler speichern
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.reporter = reporter;
    }

    /**
     * Wird immer dann aufgerufen, wenn eine nicht abgefangene Exception
     * geworfen wurde.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StackTraceElement[] stack = e.getStackTrace();
        String content = "--- STACKTRACE BEGIN ---\n";
        content += e.toString() + "\n";
        for (int i = 0; i < stack.length; i++) {
            content += "    at " + stack[i].toString() + "\n";
        }
        // hole die Verursachenden Exceptions
        Throwable cause = e.getCause();
        if (cause != null) {
            content += "Caused by: " + cause.toString() + "\n";
            StackTraceElement[] stackTraceElements = cause.getStackTrace();
            for (int i = 0; i < stackTraceElements.length; i++) {
                content += "    at "
                        + stackTraceElements[i].toString() + "\n";
            }
        }
        content += "--- STACKTRACE END ---\n\n";
        // The report is sent before delegating, so it is built while the earlier handler has not
        // yet taken over.
        reporter.sendReport(content.toString());
        // Standard-Exceptionhandler aufrufen
        defaultHandler.uncaughtException(t, e);
    }

}
