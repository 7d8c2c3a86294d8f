package de.talnolor.maps.model;

import android.content.Context;

import de.talnolor.data.callback.SearchCallback;
import de.talnolor.data.request.RequestError;
import de.talnolor.maps.tiles.TileDownloadConfig;
import de.talnolor.maps.tiles.TileDownloader;

import java.io.File;

/**
 * A network, tariff or construction plan kept as a tile package "<name>.zip" in the app's tile
 * folder. A plan bundled in the assets or offered under a URL can be downloaded there; the
 * download also extracts its preview image "<name>.png".
 */
public class OfflinePlan implements TileDownloadConfig {
    private final String name;
    private final String type;
    private final String title;
    private final String downloadUrl;
    private final boolean bundled;
    private final File directory;
    private volatile boolean processing;

    /**
     * @param type the plan sections that list the plan ("networkmap", "tariffmap" ...), null for all
     */
    public OfflinePlan(String name, String type, String title, String downloadUrl, boolean bundled, File directory) {
        this.name = name;
        this.type = type;
        this.title = title;
        this.downloadUrl = downloadUrl;
        this.bundled = bundled;
        this.directory = directory;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return new File(directory, getTileFileName()).getAbsolutePath();
    }

    public String getImagePath() {
        return new File(directory, getZipFileName()).getAbsolutePath();
    }

    public boolean isDownloadable() {
        return bundled || downloadUrl != null;
    }

    public boolean isDownloaded() {
        return new File(getFilePath()).exists();
    }

    public boolean isProcessing() {
        return processing;
    }

    /**
     * Fetches the plan in the background; the callback hears the outcome.
     */
    public void download(Context context, final SearchCallback callback) {
        processing = true;
        new TileDownloader(context, new SearchCallback() {
            @Override
            public void onError(RequestError error) {
                processing = false;
                callback.onError(error);
            }

            @Override
            public void onComplete() {
                processing = false;
                callback.onComplete();
            }
        }, this).start();
    }

    @Override
    public boolean isDownloadRequested() {
        return isDownloadable();
    }

    @Override
    public String getTileFileName() {
        return name + ".zip";
    }

    @Override
    public String getZipFileName() {
        return name + ".png";
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int getContentLength() {
        return -1;
    }
}
