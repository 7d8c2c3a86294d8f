/*
 * Background thread that fetches a tile file, preferring a bundled asset under "tiles" and
 * otherwise opening a URL connection, and writes it into the app's external "tiles" directory.
 * When a zip name is configured, the written file is opened as a zip and one of two fixed image
 * entries is copied out beside it under that name. Success and failure go to the optional
 * SearchCallback, which may be null.
 */
package de.talnolor.maps.tiles;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.app.AppSettings;
import de.talnolor.data.callback.SearchCallback;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Calling start runs the work on a new thread, while calling run directly executes it on the
 * caller's thread.
 */
public class TileDownloader extends Thread {

    private Context context;
    private SearchCallback listener;
    private TileDownloadConfig config;

    public TileDownloader(Context context, SearchCallback listener, @NonNull TileDownloadConfig config) {
        this.context = context;
        this.listener = listener;
        this.config = config;
    }

    /**
     * Opens the stream only to probe whether the asset exists. Any exception, including a missing
     * file, yields false.
     */
    private boolean assetExists(String fileName) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("tiles" + File.separator + fileName);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Recomputed from config on each call, so the config has to return the same tile file name for
     * the whole run.
     */
    private String getTargetPath() {
        return new File(context.getExternalFilesDir("tiles"), config.getTileFileName()).getAbsolutePath();
    }

    @Override
    public void run() {
        if (config.isDownloadRequested()) {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            ZipFile zipFile = null;
            try {
                String fileName = config.getTileFileName();
                // A bundled asset wins over the network, so OFFLINE_ONLY and the download URL only
                // matter when no asset of that name exists.
                if (assetExists(fileName)) {
                    inputStream = context.getAssets().open("tiles" + File.separator + fileName);
                } else {
                    // Offline mode or an empty URL ends the run with REQUEST_UNSUPPORTED;
                    // returning inside the try still runs the finally block.
                    if (AppSettings.getInstance().getBoolean("OFFLINE_ONLY", false) ||
                        TextUtils.isEmpty(config.getDownloadUrl())){
                        if (listener != null) {
                            listener.onError(new RequestError(RequestErrorCode.REQUEST_UNSUPPORTED, null));
                        }
                        return;
                    }

                    final URLConnection connection = openConnection(config.getDownloadUrl());
                    inputStream = connection.getInputStream();
                }

                File targetFile = new File(getTargetPath());
                File targetDirectory = targetFile.getParentFile();

                // A directory that is missing and cannot be created aborts with a
                // RuntimeException, which the catch below reports as UNKNOWN with its message.
                if (!targetDirectory.exists()) {
                    if (!targetDirectory.mkdirs()) {
                        throw new RuntimeException("file not found");
                    }
                }

                outputStream = new FileOutputStream(getTargetPath());
                // The listener and getContentLength are passed to copyWithProgress. Both streams
                // are closed right afterwards so the tile file is complete before it is reopened
                // as a zip.
                StreamUtils.copyWithProgress(inputStream, outputStream, listener, config.getContentLength());
                StreamUtils.closeQuietly(inputStream);
                StreamUtils.closeQuietly(outputStream);

                if(!TextUtils.isEmpty(config.getZipFileName())) {
                    zipFile = new ZipFile(new File(getTargetPath()));
                    ZipEntry imageReference;
                    // The first fixed entry is tried, then the second. If neither exists, no extra
                    // file is written and the run still completes successfully.
                    if((imageReference = zipFile.getEntry("7"+File.separator+"73"+File.separator+"55.png")) == null) {
                        imageReference = zipFile.getEntry("6"+File.separator+"36"+File.separator+"27.png");
                    }
                    if(imageReference != null) {
                        inputStream = zipFile.getInputStream(imageReference);
                        File thumbnailFile = new File(context.getExternalFilesDir("tiles"), config.getZipFileName());
                        outputStream = new FileOutputStream(thumbnailFile);
                        StreamUtils.copy(inputStream, outputStream);
                    }
                }

                if (listener != null) {
                    listener.onComplete();
                }
            } catch (Exception e) {
                e.getMessage();
                if (listener != null) {
                    // Any exception, including a MalformedURLException wrapped by openConnection,
                    // is reported as UNKNOWN carrying the exception's message.
                    listener.onError(new RequestError(RequestErrorCode.UNKNOWN, e.getMessage()));
                }
            } finally {
                // Runs on every exit path, including the early return and the error cases.
                StreamUtils.closeQuietly(inputStream);
                StreamUtils.closeQuietly(outputStream);
                StreamUtils.closeQuietly(zipFile);
            }
        } else {
            // If no download was requested, the callback gets UNKNOWN with a null message and
            // nothing is read or written.
            if (listener != null) {
                listener.onError(new RequestError(RequestErrorCode.UNKNOWN, null));
            }
        }
    }

    /**
     * Turns a malformed URL into an unchecked exception so it reaches the catch-all in run; other
     * IOExceptions propagate as declared.
     */
    private URLConnection openConnection(String targetUrl) throws IOException {
        try {
            return TalnolorRequestParams.openConnection(context, targetUrl);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

    }
}
