/*
 * Supplies what TileDownloader reads: the request flag, the target and optional zip names, the
 * source URL and the expected length.
 */
package de.talnolor.maps.tiles;

import android.support.annotation.NonNull;

public interface TileDownloadConfig {
    boolean isDownloadRequested();
    @NonNull String getTileFileName();
    String getZipFileName();
    String getDownloadUrl();
    int getContentLength();
}
