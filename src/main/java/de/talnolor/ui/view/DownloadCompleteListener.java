package de.talnolor.ui.view;

/**
 * Told when an {@link OnlineImageView} finished loading its image.
 */
public interface DownloadCompleteListener {

    void onDownloadComplete(OnlineImageView view, boolean success);
}
