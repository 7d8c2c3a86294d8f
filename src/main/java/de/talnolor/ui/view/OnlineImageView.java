/*
 * Image view that loads its picture from a URL through an ImageDownloadTask. The URL comes from an
 * XML attribute or from setImageUrl. At most one task is held at a time: starting a download
 * cancels the previous one, attaching to a window restarts it for the current URL, and detaching
 * cancels it.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import de.talnolor.common.R;

public class OnlineImageView extends AppCompatImageView
{
  /**
   * volatile, so a change made on one thread is seen at once by other threads.
   */
  volatile boolean resizeBitmap;

  private String imageUrl;

  private ImageDownloadTask downloadTask;

  DownloadCompleteListener downloadCompleteListener;

  public OnlineImageView(Context context)
  {
    super(context);
    init(null);
  }

  public OnlineImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(attrs);
  }

  public OnlineImageView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(@Nullable AttributeSet attrs)
  {
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs)
  {
    TypedArray array = getContext().getTheme()
        .obtainStyledAttributes(attrs, R.styleable.OnlineImageView, 0, 0);

    try
    {
      imageUrl = array.getString(R.styleable.OnlineImageView_imageUrl);
      resizeBitmap = array.getBoolean(R.styleable.OnlineImageView_resizeBitmap, false);
    }
    finally
    {
      array.recycle();
    }
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();

    if (imageUrl != null)
    {
      startDownload();
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    cancelDownload();

    super.onDetachedFromWindow();
  }

  public void setImageUrl(@Nullable String url)
  {
    // A null url only forgets the URL; it neither cancels a running task nor changes the shown
    // image. Passing the current URL again starts nothing.
    if (url == null)
    {
      imageUrl = null;
    }
    else if (!url.equals(imageUrl))
    {
      imageUrl = url;
      startDownload();
    }
  }

  public void setResizeBitmap(boolean resizeBitmap)
  {
    this.resizeBitmap = resizeBitmap;
  }

  private void startDownload()
  {
    cancelDownload();

    if (imageUrl != null)
    {
      downloadTask = new ImageDownloadTask(this, getContext());
      downloadTask.execute(imageUrl);
    }
  }

  private void cancelDownload()
  {
    if (downloadTask != null)
    {
      downloadTask.cancel(true);
    }

    // The reference is cleared whether or not a task existed, so the next startDownload always
    // creates a new task.
    downloadTask = null;
  }

  public void setDownloadCompleteListener(DownloadCompleteListener listener)
  {
    this.downloadCompleteListener = listener;
  }

}
