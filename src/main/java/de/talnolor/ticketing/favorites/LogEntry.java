package de.talnolor.ticketing.favorites;

/**
 * One queued online-log request: the URL, its parameters, the report mode (0 none, 1 report
 * failures, 2 report failures and successes) and its index in the URL's queue.
 */
public class LogEntry {
    private final String url;
    private final String params;
    private final int reportMode;
    private final int index;

    public LogEntry(String url, String params, int reportMode, int index) {
        this.url = url;
        this.params = params;
        this.reportMode = reportMode;
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }

    public int getReportMode() {
        return reportMode;
    }

    public int getIndex() {
        return index;
    }
}
