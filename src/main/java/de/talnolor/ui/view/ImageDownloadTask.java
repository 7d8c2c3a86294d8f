/*
 * Downloads an image on an AsyncTask. doInBackground fetches the first URL, decodes it, and scales
 * it down to the screen width when the view's resizeBitmap is set. onPostExecute runs on the UI
 * thread: it sets the bitmap if there is one and reports success or failure to the view's
 * downloadCompleteListener.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the image of an {@link OnlineImageView} from its URL.
 */
class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    private final OnlineImageView view;
    private final int maxSize;

    ImageDownloadTask(OnlineImageView view, Context context) {
        this.view = view;
        // The width limit is the screen width in pixels when the task is built.
        this.maxSize = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && view.resizeBitmap && bitmap.getWidth() > maxSize) {
                    // Scaling keeps the aspect ratio. For example, 2000×1000 with a limit of 1080
                    // gives 1000*1080/2000 = 540. Math.max keeps a very wide image from getting a
                    // height of 0.
                    int height = bitmap.getHeight() * maxSize / bitmap.getWidth();
                    bitmap = Bitmap.createScaledBitmap(bitmap, maxSize, Math.max(1, height), true);
                }
                return bitmap;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure in connecting, reading or decoding yields null. The view keeps its
            // current image, and the listener is told false.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) view.setImageBitmap(bitmap);
        // The listener is called on failure too, with false.
        if (view.downloadCompleteListener != null) view.downloadCompleteListener.onDownloadComplete(view, bitmap != null);
    }
}
