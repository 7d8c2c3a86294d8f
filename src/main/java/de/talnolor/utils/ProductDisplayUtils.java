package de.talnolor.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import de.talnolor.common.R;
import de.talnolor.data.StationBoardEntry;

/**
 * Texts of the station board's product column and legend.
 */
public final class ProductDisplayUtils {

	private ProductDisplayUtils() {
	}

	/** The widest a product name may be drawn, in pixels. */
	public static int getMaxTextWidth(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.haf_stationtable_product_max_width);
	}

	/** The entry's line name, cut with an ellipsis to the width; null without a name. */
	public static Spannable createProductText(StationBoardEntry entry, Context context, int maxWidth) {
		String name = entry != null ? entry.getName() : null;
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		TextPaint paint = new TextPaint();
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
		return new SpannableString(TextUtils.ellipsize(name, paint, maxWidth, TextUtils.TruncateAt.END));
	}

	/** The symbol that marks entries on the day of the search, followed by a space. */
	public static String getDayOfSearchNote(Context context) {
		return context.getString(R.string.haf_note_symbol_day_of_search) + " ";
	}

	public static CharSequence getCountdownNote(Context context) {
		return context.getString(R.string.haf_note_countdown);
	}
}
