package de.talnolor.utils;

import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Binding adapters the generated layout bindings call.
 */
public final class DataBindingAdapters {

	private DataBindingAdapters() {
	}

	/** Applies a Typeface style (normal, bold, italic) to the view's font. */
	public static void setTextStyle(TextView view, int textStyle) {
		view.setTypeface(Typeface.create(view.getTypeface(), textStyle));
	}

	/** Shows HTML text with working links; null shows nothing. */
	public static void setHtmlText(TextView view, String html) {
		view.setText(html != null ? Html.fromHtml(html) : null);
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public static void setHtmlText(WebView view, String html) {
		view.loadDataWithBaseURL(null, html != null ? html : "", "text/html", "utf-8", null);
	}
}
