/*
 * Static helpers for views. setText and setTimeText show or hide a TextView depending on whether
 * it ends up with any text. applyStyle and resolveColor tint widgets in the theme's accent colour.
 * expandTouchArea works in the parent's coordinates, while findViewAt compares raw screen
 * coordinates against each view's position on screen. The class keeps no state between calls.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Small helpers for showing, hiding and styling views.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	public static void setVisible(View view, boolean visible) {
		if (view != null) {
			// GONE rather than INVISIBLE, so a hidden view takes no layout space; a null view is
			// ignored.
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/** Sets the text and shows the view, or hides it when the text is empty. */
	public static void setText(TextView view, CharSequence text) {
		if (view != null) {
			view.setText(text);
			// Visibility follows the text, so a null or empty text collapses the view after
			// setting it.
			setVisible(view, !TextUtils.isEmpty(text));
		}
	}

	/** Shows the planned time, followed by the real-time one when it differs. */
	public static void setTimeText(TextView view, CharSequence time, CharSequence realTime) {
		// E.g. time "12:05" and realTime "12:07" give "12:05 12:07", an equal realTime gives
		// "12:05", and an empty time gives just "12:07".
		if (!TextUtils.isEmpty(realTime) && !TextUtils.equals(time, realTime)) {
			setText(view, TextUtils.isEmpty(time) ? realTime : TextUtils.concat(time, " ", realTime));
		} else {
			setText(view, time);
		}
	}

	public static void setTextAppearance(TextView view, int resId) {
		TextViewCompat.setTextAppearance(view, resId);
	}

	public static void setBackground(View view, Drawable background) {
		view.setBackground(background);
	}

	public static void setDimmed(View view, boolean dimmed) {
		// 0.4 alpha dims the view; 1 restores full opacity.
		view.setAlpha(dimmed ? 0.4f : 1f);
	}

	public static void markClickable(View view) {
		view.setClickable(true);
		view.setFocusable(true);
	}

	public static Snackbar makeSnackbar(View view, int textResId, int duration) {
		return Snackbar.make(view, textResId, duration);
	}

	/** Colours a pull-to-refresh spinner or a check box in the theme's accent colour. */
	public static void applyStyle(View view) {
		if (view == null) {
			return;
		}
		// Looked up from the view's own context, so each view follows its own theme.
		int accent = resolveColor(view.getContext(), android.support.v7.appcompat.R.attr.colorAccent);
		if (view instanceof SwipeRefreshLayout) {
			((SwipeRefreshLayout) view).setColorSchemeColors(accent);
		} else if (view instanceof CompoundButton) {
			CompoundButtonCompat.setButtonTintList((CompoundButton) view, ColorStateList.valueOf(accent));
		}
	}

	private static int resolveColor(Context context, int attr) {
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attr, value, true);
		// A theme attribute that points to a colour resource is loaded through the theme;
		// otherwise the attribute holds the colour inline in data.
		return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
	}

	public static int getActionBarSize(Context context) {
		TypedValue value = new TypedValue();
		if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.actionBarSize, value, true)) {
			return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
		}
		// 0 when the theme does not define actionBarSize.
		return 0;
	}

	/** Enlarges the touch area of child by extension pixels on each side, within its parent. */
	public static void expandTouchArea(final View child, final View parent, final int extension) {
		if (child == null || parent == null) {
			return;
		}
		// Deferred to the parent's message queue so the child has been laid out; before layout its
		// hit rect is empty. A parent holds a single touch delegate, so a later call on the same
		// parent replaces this one.
		parent.post(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				child.getHitRect(rect);
				// A negative inset grows the rect on every side, e.g. a 40×40 hit rect with
				// extension 10 becomes 60×60 in the parent's coordinates.
				rect.inset(-extension, -extension);
				parent.setTouchDelegate(new TouchDelegate(rect, child));
			}
		});
	}

	public static View getFirstChild(View view) {
		// A plain view or an empty group gives null.
		if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
			return ((ViewGroup) view).getChildAt(0);
		}
		return null;
	}

	/** Returns the deepest visible view under the given screen point, or null. */
	public static View findViewAt(View view, int rawX, int rawY) {
		// An invisible or gone view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Built from the on-screen position so it can be compared with raw touch coordinates.
		Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
		if (!rect.contains(rawX, rawY)) {
			return null;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are walked from last to first because later children draw on top, so the
			// topmost match wins.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View found = findViewAt(group.getChildAt(i), rawX, rawY);
				if (found != null) {
					return found;
				}
			}
		}
		// No visible child contains the point, so this view is the deepest hit.
		return view;
	}

	public static int generateViewId() {
		return View.generateViewId();
	}
}
