/*
 * Shows one route segment as a vertical line with a stop marker, handing all drawing and sizing to
 * a PerlPainter. XML attributes set the initial colours, styles and an optional stop-marker anchor
 * id. The anchor is resolved on attach, and a layout listener registered only while attached
 * supplies the view's vertical offset. Style and colour setters forward to the painter and request
 * a redraw, while progress changes post an update runnable.
 */
package de.talnolor.ui.view.perl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import de.talnolor.app.AppConfig;
import de.talnolor.common.R;
import de.talnolor.data.FootWalk;
import de.talnolor.data.TalnolorDataTypes;

public class PerlView extends View {

	/**
	 * These mirror the values pushed to the painter; setProgress compares against progress to skip
	 * unchanged values.
	 */
	protected int minProgress = 0;
	protected int maxProgress = 100;
	protected int centerProgress = 50;
	protected int progress = 0;

	protected final PerlPainter painter;

	private final PerlLayoutListener layoutListener = new PerlLayoutListener(this);

	@IdRes
	private int stopMarkerResId;

	/**
	 * Created during field initialisation, before the constructor body runs, so the painter can
	 * receive it; without an anchor it is a plain marker.
	 */
	StopMarker stopMarker = StopMarker.create(this, null);

	public PerlView(Context context) {
		this(context, null);
	}

	public PerlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PerlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		painter = new PerlPainter(context, stopMarker);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray typedValue = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.PerlView, 0, 0
		);

		try {
			int defaultColor = ContextCompat.getColor(getContext(), R.color.haf_perl_default);
			int endColor = ContextCompat.getColor(getContext(), R.color.haf_perl_replacement);

			LineStyle defaultLineStyle = LineStyle.SOLID;
			MarkerStyle defaultMarkerStyle = MarkerStyle.NONE;

			// Must come before the colour setters, because single-colour mode replaces their
			// colours with the start colour set here.
			applyColors(defaultColor, endColor);
			setUpperLineColor(
					typedValue.getColor(R.styleable.PerlView_upperLineColor, defaultColor));
			setLowerLineColor(
					typedValue.getColor(R.styleable.PerlView_lowerLineColor, defaultColor));
			setMarkerColor(typedValue.getColor(R.styleable.PerlView_markerColor, defaultColor));

			setUpperLineStyle(LineStyle.fromValue(typedValue.getInteger(R.styleable.PerlView_upperLineStyle, defaultLineStyle.getValue())));
			setLowerLineStyle(LineStyle.fromValue(typedValue.getInteger(R.styleable.PerlView_lowerLineStyle, defaultLineStyle.getValue())));
			setMarkerStyle(MarkerStyle.fromValue(typedValue.getInteger(R.styleable.PerlView_markerStyle, defaultMarkerStyle.getValue())));

			// The referenced view can only be looked up once attached, so only its id is kept
			// here.
			stopMarkerResId = typedValue.getResourceId(R.styleable.PerlView_stopMarkerReference, NO_ID);
		} finally {
			typedValue.recycle();
		}
	}

	public void setUpperLineStyle(LineStyle style) {
		painter.setUpperStyle(style);
		postInvalidate();
	}

	public void setLowerLineStyle(LineStyle style) {
		painter.setLowerStyle(style);
		postInvalidate();
	}

	public void setLineStyle(LineStyle style) {
		painter.setUpperStyle(style);
		painter.setLowerStyle(style);
		postInvalidate();
	}

	public void setMarkerStyle(MarkerStyle style) {
		painter.setMarkerStyle(style);
		postInvalidate();
	}

	public void setUpperLineColor(int color) {
		painter.setUpperColor(color);
		postInvalidate();
	}

	public void setLowerLineColor(int color) {
		painter.setLowerColor(color);
		postInvalidate();
	}

	public void setMarkerColor(int color) {
		painter.setMarkerColor(color);
		postInvalidate();
	}

	public void setColor(int color) {
		painter.setUpperColor(color);
		painter.setMarkerColor(color);
		painter.setLowerColor(color);
		postInvalidate();
	}

	private void applyColors(int defaultColor, int replacementColor) {
		painter.setGradientColors(defaultColor, replacementColor);
		post(new ColorUpdateRunnable(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachStopMarker(stopMarkerResId);
		// Paired with the removal on detach, so the listener is registered only while the view is
		// attached.
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
	}

	private void attachStopMarker(@IdRes int id) {
		if (id == NO_ID) {
			return;
		}
		ViewParent parent = getParent();
		// Searches each ancestor's subtree in turn, so the match nearest this view wins; if
		// nothing is found, the current marker stays.
		while (parent instanceof ViewGroup) {
			View stopMarkerAnchor = ((ViewGroup) parent).findViewById(id);
			if (stopMarkerAnchor != null) {
				setStopMarkerView(stopMarkerAnchor);
				break;
			}
			parent = parent.getParent();
		}
	}

	/**
	 * The range setters only reset the painter's gradient and do not request a redraw themselves.
	 */
	public void setMinProgress(int minProgress) {
		this.minProgress = minProgress;
		painter.setMinProgress(minProgress);
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
		painter.setMaxProgress(maxProgress);
	}

	public int getCenterProgress() {
		return centerProgress;
	}

	public void setCenterProgress(int centerProgress) {
		this.centerProgress = centerProgress;
		painter.setCenterProgress(centerProgress);
	}

	public final void setProgress(int progress) {
		if (this.progress != progress) {
			this.progress = progress;
			painter.setProgress(progress);
			// Only a changed value reaches the painter and posts an update to the view's message
			// queue.
			post(new ProgressUpdateRunnable(this));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		painter.draw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The painter lays out and draws against the measured size.
		painter.setSize(getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		return Math.max(super.getSuggestedMinimumHeight(), painter.getMinimumHeight());
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		return Math.max(super.getSuggestedMinimumWidth(), painter.getMinimumWidth());
	}

	/**
	 * A null view falls back to a plain marker; the painter takes the new marker and pushes its
	 * offset to it.
	 */
	public void setStopMarkerView(@Nullable View view) {
		stopMarker = StopMarker.create(this, view);
		painter.setStopMarker(stopMarker);
	}

	/**
	 * Uses the same PERL_WALK_DOTTED flag as the painter's WALK_DEFAULT handling: walk and
	 * transfer legs are dotted, other legs are solid, and a null leg gets no line.
	 */
	public static LineStyle lineStyleFor(FootWalk footWalk) {
		if (footWalk == null) {
			return LineStyle.NONE;
		} else {
			TalnolorDataTypes.IVGisType type = footWalk.getGisType();
			if ((type == TalnolorDataTypes.IVGisType.WALK || type == TalnolorDataTypes.IVGisType.TRANSFER) && (AppConfig.getInstance().getBoolean(
					"PERL_WALK_DOTTED", true))) {
				return LineStyle.DOTTED;
			} else {
				return LineStyle.SOLID;
			}
		}
	}

	final void updateLayoutOffset(int topOffset) {
		// Redrawing only when the offset changes keeps the global layout callback from
		// invalidating on every pass.
		if (painter.setDashOffset(topOffset)) {
			postInvalidate();
		}
	}
}
