package de.talnolor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.common.R;
import de.talnolor.data.Message2;

/**
 * Turns drawables into bitmaps and shapes bitmaps with a mask.
 */
public final class BitmapUtils {

	private BitmapUtils() {
	}

	/** Draws the drawable at its intrinsic size (at least 1x1). */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		return draw(drawable, Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
	}

	/** Draws the drawable into a square of the given size, keeping its aspect ratio. */
	public static Bitmap drawableToBitmap(Context context, Drawable drawable, int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		float scale = Math.min((float) size / width, (float) size / height);
		int w = Math.round(width * scale);
		int h = Math.round(height * scale);
		int left = (size - w) / 2;
		int top = (size - h) / 2;
		Rect old = new Rect(drawable.getBounds());
		drawable.setBounds(left, top, left + w, top + h);
		drawable.draw(new Canvas(bitmap));
		drawable.setBounds(old);
		return bitmap;
	}

	/** Loads a drawable resource scaled to the given height, keeping its aspect ratio. */
	public static Bitmap loadSizedBitmap(Context context, int resId, int height) {
		Drawable drawable = ContextCompat.getDrawable(context, resId);
		if (drawable == null) {
			return null;
		}
		int intrinsicHeight = Math.max(1, drawable.getIntrinsicHeight());
		int width = Math.max(1, Math.round(Math.max(1, drawable.getIntrinsicWidth()) * (float) height / intrinsicHeight));
		return draw(drawable, width, height);
	}

	/**
	 * Returns a bitmap of the mask's size that shows the image (scaled to cover it), or the text
	 * centred in white on the mask when there is no image, only where the mask is opaque.
	 */
	public static Bitmap createMaskedBitmap(Context context, Bitmap image, Bitmap mask, String text) {
		int width = mask.getWidth();
		int height = mask.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(mask, 0, 0, null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		if (image != null) {
			float scale = Math.max((float) width / image.getWidth(), (float) height / image.getHeight());
			int srcWidth = Math.round(width / scale);
			int srcHeight = Math.round(height / scale);
			int left = (image.getWidth() - srcWidth) / 2;
			int top = (image.getHeight() - srcHeight) / 2;
			canvas.drawBitmap(image, new Rect(left, top, left + srcWidth, top + srcHeight), new Rect(0, 0, width, height), paint);
		} else if (text != null) {
			paint.setColor(Color.WHITE);
			paint.setTextSize(height * 0.6f);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(text, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
		}
		return result;
	}

	/**
	 * The icon named by the message: the drawable "haf_ic_rt_&lt;icon&gt;", or the info icon when
	 * there is no such drawable.
	 */
	public static Drawable getMessageIcon(Context context, de.talnolor.data.Message message) {
		String icon = message.getIcon();
		int resId = icon != null ? context.getResources().getIdentifier("haf_ic_rt_" + icon, "drawable", context.getPackageName()) : 0;
		return ContextCompat.getDrawable(context, resId != 0 ? resId : R.drawable.haf_ic_rt_info);
	}

	private static Bitmap draw(Drawable drawable, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Rect old = new Rect(drawable.getBounds());
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(bitmap));
		drawable.setBounds(old);
		return bitmap;
	}
}
