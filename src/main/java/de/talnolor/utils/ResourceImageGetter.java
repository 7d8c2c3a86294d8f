package de.talnolor.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

/**
 * Resolves the img sources of HTML texts as drawable resource names, e.g.
 * &lt;img src='haf_ic_ticket'/&gt;. Unknown names give an empty image.
 */
class ResourceImageGetter implements Html.ImageGetter {

	private final Context context;

	ResourceImageGetter(Context context) {
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String source) {
		int resId = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
		Drawable drawable = resId != 0 ? ContextCompat.getDrawable(context, resId) : null;
		if (drawable == null) {
			drawable = new ColorDrawable(0);
		}
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
