/*
 * Draws a vertical route line across a view: an upper segment, a lower segment and a stop marker
 * between them, each with its own style and colour. The owning view feeds in colours, styles, the
 * progress range and the size through the setters, and many of these only invalidate the cached
 * gradient. The draw method rebuilds that gradient lazily from the current progress and applies it
 * to every cached Paint. The marker's vertical position comes from the shared StopMarker, whose
 * offset is kept in step with the marker's extent.
 */
package de.talnolor.ui.view.perl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import de.talnolor.app.AppConfig;
import de.talnolor.app.ProductColorMode;
import de.talnolor.common.R;

public class PerlPainter {

	private final Context context;
	private final boolean showStopoverCircles;
	private final boolean fillStopoverCircles;
	private final boolean walkDotted;
	private final boolean reverseColoring;
	private final boolean singleColorMode;

	@NonNull
	private StopMarker stopMarker;

	/**
	 * These are read from resources in initDimensions; each radius is half its size, rounded down.
	 */
	private int lineWidth;
	private int halfLineWidth;
	private int minorStopSize;
	private int minorStopRadius;
	private int majorStopSize;
	private int majorStopRadius;
	private int walkDotRadius;
	private int walkDotPeriod;
	private int walkDotGap;
	private int gapHalf;

	/**
	 * singleColor is the gradient start colour and, in single-colour mode, also replaces every
	 * line and marker colour; gradientColor is drawn above the progress point.
	 */
	private int singleColor;
	private int gradientColor;
	private int upperColor;
	private int lowerColor;
	private int markerColor;

	/**
	 * This is the y at which drawn colours switch away from gradientColor; -1 means it must be
	 * recomputed on the next draw.
	 */
	private int gradientTop;

	private int width;
	private int height;
	private int centerX;
	private int centerY;

	private int minProgress = 0;
	private int maxProgress = 100;
	private int centerProgress = 50;
	private int progress = 0;

	/**
	 * Vertical offset of the view within its ViewGroup chain, used to phase the walking dots.
	 */
	private int dashOffset;

	private final Rect rect = new Rect();

	/**
	 * One Paint per colour, shared by every element drawn in that colour, so any style change made
	 * on one of them must be undone.
	 */
	private SparseArray<Paint> paintCache = new SparseArray<>();

	private LineStyle upperStyle = LineStyle.NONE;
	private LineStyle lowerStyle = LineStyle.NONE;
	private MarkerStyle markerStyle = MarkerStyle.NONE;

	PerlPainter(Context context, @NonNull StopMarker stopMarker) {
		gradientTop = -1;
		this.context = context;
		this.stopMarker = stopMarker;
		showStopoverCircles = AppConfig.getInstance().getBoolean("PERL_STOPOVER_CIRCLES", true);
		fillStopoverCircles = AppConfig.getInstance().getBoolean("PERL_FILL_STOPOVER_CIRCLES", true);
		walkDotted = AppConfig.getInstance().getBoolean("PERL_WALK_DOTTED", true);
		reverseColoring = AppConfig.getInstance().getBoolean("PERL_REVERSE_COLORING", false);
		singleColorMode = AppConfig.getInstance().getColorMode() == ProductColorMode.SINGLECOLOR;
		initDimensions();
	}

	/**
	 * A new paint picks up the current gradient at once; paints already cached get it from draw
	 * whenever the gradient is rebuilt.
	 */
	private Paint getPaint(int color) {
		Paint paint = paintCache.get(color);
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(color);
			if (hasGradient()) {
				applyGradient(paint);
			}
			paintCache.put(color, paint);
		}
		return paint;
	}

	void setUpperStyle(LineStyle style) {
		upperStyle = resolveStyle(style);
	}

	void setLowerStyle(LineStyle style) {
		lowerStyle = resolveStyle(style);
	}

	/**
	 * WALK_DEFAULT becomes DOTTED or SOLID according to the PERL_WALK_DOTTED config flag; every
	 * other style passes through unchanged.
	 */
	private LineStyle resolveStyle(LineStyle style) {
		if (style == LineStyle.WALK_DEFAULT) {
			return walkDotted ? LineStyle.DOTTED : LineStyle.SOLID;
		} else {
			return style;
		}
	}

	void setMarkerStyle(MarkerStyle markerStyle) {
		// The marker offset depends on the style, so it is pushed to the stop marker only when the
		// style actually changes.
		if (this.markerStyle != markerStyle) {
			this.markerStyle = markerStyle;
			stopMarker.setOffset(markerExtent());
		}
	}

	void setUpperColor(int color) {
		// In single-colour mode the given colour is ignored in favour of singleColor, so
		// setGradientColors has to run first for the result to be meaningful.
		upperColor = singleColorMode ? singleColor : color;
		resetGradient();
	}

	void setLowerColor(int color) {
		lowerColor = singleColorMode ? singleColor : color;
		resetGradient();
	}

	void setMarkerColor(int color) {
		markerColor = singleColorMode ? singleColor : color;
		resetGradient();
	}

	private void resetGradient() {
		gradientTop = -1;
	}

	private boolean hasGradient() {
		return gradientTop >= 0;
	}

	private void initDimensions() {
		Resources resources = context.getResources();
		lineWidth = resources.getDimensionPixelSize(R.dimen.haf_perl_line_width);
		halfLineWidth = lineWidth / 2;
		minorStopSize = resources.getDimensionPixelSize(R.dimen.haf_perl_minor_stop_size);
		minorStopRadius = minorStopSize / 2;
		// Hollow circles are stroked with half the line width, centred on the radius, so the
		// radius shrinks to keep the outer edge within minorStopSize. For example, size 12 and
		// line width 4 give radius (12 - 2) / 2 = 5, with the stroke reaching out to 6.
		if (showStopoverCircles && !fillStopoverCircles) {
			minorStopRadius = (minorStopSize - halfLineWidth) / 2;
		}

		majorStopSize = resources.getDimensionPixelSize(R.dimen.haf_perl_major_stop_size);
		majorStopRadius = majorStopSize / 2;
		int walkDotDiameter = resources.getDimensionPixelSize(R.dimen.haf_perl_walk_dot_size);
		walkDotRadius = walkDotDiameter/2;
		walkDotGap = resources.getDimensionPixelSize(R.dimen.haf_perl_walk_dot_distance);
		// Distance from one dot centre to the next.
		walkDotPeriod = walkDotDiameter + walkDotGap;
		// This needs the sizes computed above; at construction the marker style is still NONE, so
		// the offset set here is 0.
		stopMarker.setOffset(markerExtent());
		gapHalf = resources.getDimensionPixelSize(R.dimen.haf_perl_line_disrupted_gap) / 2;
	}

	void setStopMarker(@NonNull StopMarker stopMarker) {
		this.stopMarker = stopMarker;
		stopMarker.setOffset(markerExtent());
	}

	void setGradientColors(int startColor, int endColor) {
		this.singleColor = startColor;
		this.gradientColor = endColor;
		resetGradient();
	}

	protected void setProgress(int progress) {
		this.progress = progress;
		resetGradient();
	}

	void setMinProgress(int minProgress) {
		this.minProgress = minProgress;
		resetGradient();
	}

	void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
		resetGradient();
	}

	void setCenterProgress(int centerProgress) {
		this.centerProgress = centerProgress;
		resetGradient();
	}

	int getMinimumHeight() {
		// Leaves room for the larger of the big marker and either a small circle or two line
		// widths.
		int min = showStopoverCircles ? minorStopSize : lineWidth * 2;
		return Math.max(majorStopSize, min);
	}

	int getMinimumWidth() {
		int min = showStopoverCircles ? minorStopSize : lineWidth * 3;
		return Math.max(majorStopSize * 2, min);
	}

	protected void setSize(int width, int height) {
		// Only a real size change recentres the drawing, rereads the marker height and drops the
		// gradient, because onMeasure may pass the same size repeatedly.
		if (width != this.width || height != this.height) {
			this.width = width;
			this.height = height;
			centerX = this.width / 2;
			centerY = height / 2;
			stopMarker.updateHeight();
			resetGradient();
		}
	}

	/**
	 * Returns whether the offset changed, so the caller redraws only when it did.
	 */
	boolean setDashOffset(int offset) {
		if (offset != dashOffset) {
			dashOffset = offset;
			return true;
		} else {
			return false;
		}
	}

	protected void draw(Canvas canvas) {
		// There is nothing to draw before the first measure.
		if (width == 0 || height == 0) {
			return;
		}
		// Rebuilds the gradient for the current progress and pushes it to every cached paint.
		if (!hasGradient()) {
			gradientTop = progressToY(height);
			for (int i = 0; i < paintCache.size(); i++) {
				applyGradient(paintCache.valueAt(i));
			}
		}
		drawUpperLine(canvas);
		drawLowerLine(canvas);
		drawMarker(canvas);
	}

	/**
	 * A one-pixel linear gradient clamped at both ends acts as a hard edge: gradientColor above
	 * gradientTop, and the paint's own colour from gradientTop + 1 downward.
	 */
	private void applyGradient(Paint paint) {
		paint.setShader(
				new LinearGradient(
						0, gradientTop, 0, gradientTop + 1, gradientColor, paint.getColor(),
						android.graphics.Shader.TileMode.CLAMP
				)
		);
	}

	/**
	 * Maps progress to a y in 0..height. When centerProgress is not negative, the mapping is split
	 * at the stop marker: min..center spans 0 to the marker y, and center..max spans the rest.
	 * Example: with height 100, the marker at 30, range 0..100 and center 50, progress 25 gives 30
	 * * 25 / 50 = 15, and progress 75 gives 30 + 70 * 25 / 50 = 65.
	 */
	int progressToY(int height) {
		int stopMarkerY;
		if (markerStyle == MarkerStyle.NONE) {
			// Without a marker, the split point is mid-height.
			stopMarkerY = height / 2;
		} else {
			stopMarkerY = stopMarker.getHeight();
		}
		int minProgress = this.minProgress;
		// Clamping max to at least min, and center into min..max, keeps every divisor below
		// positive, because the early returns catch progress at or beyond either end.
		int maxProgress = Math.max(this.maxProgress, minProgress);
		int centerProgress;

		if (this.centerProgress < 0) {
			centerProgress = -1;
		} else {
			centerProgress = Math.min(Math.max(this.centerProgress, minProgress), maxProgress);
		}

		if (progress <= minProgress) {
			return 0;
		} else if (progress >= maxProgress) {
			return height;
		} else {
			if (centerProgress < 0) {
				return (progress - minProgress) * height / (maxProgress - minProgress);
			} else if (progress <= centerProgress) {
				return stopMarkerY * (progress - minProgress) / (centerProgress - minProgress);
			} else {
				return stopMarkerY + (height - stopMarkerY) * (progress - centerProgress) / (maxProgress - centerProgress);
			}
		}
	}

	private void drawRect(Canvas canvas, int top, int bottom, int left, int right, Paint paint) {
		rect.set(left, top, right, bottom);
		canvas.drawRect(rect, paint);
	}

	private void drawDottedLine(Canvas canvas, int top, int bottom, Paint paint) {
		int os = dashOffset;
		// Phases the dots by the global offset, so dot centres land at global positions equal to
		// the radius modulo the period and stay continuous across stacked views. Example: with top
		// 0, offset 7, period 10 and radius 2, y = 0 - 7 + 2 = -5, which lies wholly above top, so
		// it moves to 5, then 15, and so on.
		float y = top - (os + top) % walkDotPeriod + walkDotRadius;
		if (y + walkDotRadius < top) {
			y += walkDotPeriod;
		}
		// A dot is drawn as long as any part of it lies above bottom.
		while (y - walkDotRadius < bottom) {
			canvas.drawCircle(centerX, y, walkDotRadius, paint);
			y += walkDotPeriod;
		}
	}

	private void drawUpperLine(Canvas canvas) {
		if (upperStyle == LineStyle.NONE) {
			return;
		}
		int left = centerX - halfLineWidth;
		int right = centerX + halfLineWidth;
		int bottom;
		// The upper line ends at the gap edge or at the marker, pulled back by the hollow circle's
		// radius so it does not show inside the ring.
		if (markerStyle == MarkerStyle.GAP) {
			bottom = centerY - gapHalf;
		} else {
			bottom = stopMarker.getHeight() - stopOffset();
		}
		if (upperStyle == LineStyle.SOLID) {
			drawRect(canvas, 0, bottom, left, right, getPaint(upperColor));
		} else if (upperStyle == LineStyle.DOTTED) {
			drawDottedLine(canvas, 0, bottom, getPaint(upperColor));
		}
	}

	private int stopOffset() {
		// Only hollow small circles need the lines kept outside them.
		return markerStyle == MarkerStyle.SMALL && showStopoverCircles && !fillStopoverCircles ? minorStopRadius : 0;
	}
	private void drawLowerLine(Canvas canvas) {
		if (lowerStyle == LineStyle.NONE) {
			return;
		}
		int left = centerX - halfLineWidth;
		int right = centerX + halfLineWidth;
		int top;

		if (markerStyle == MarkerStyle.GAP) {
			top = centerY + gapHalf;
		} else {
			top = stopMarker.getHeight() + stopOffset();
		}
		if (lowerStyle == LineStyle.SOLID) {
			drawRect(canvas, top, height, left, right, getPaint(lowerColor));
		} else if (lowerStyle == LineStyle.DOTTED) {
			drawDottedLine(canvas, top, height, getPaint(lowerColor));
		}
	}

	/**
	 * Vertical size of the marker, handed to StopMarker, which stores half of it as its offset.
	 */
	private int markerExtent() {
		int extent;
		switch (markerStyle) {
			case BIG:
				extent = majorStopRadius * 2;
				break;
			case SMALL:
				extent = showStopoverCircles ? minorStopRadius * 2 : lineWidth;
				break;
			case GAP:
				extent = gapHalf * 2;
				break;
			default:
				extent = 0;
		}
		return extent;
	}

	private void drawMarker(Canvas canvas) {
		int left, right, top, bottom;
		switch (markerStyle) {
			case BIG:
				canvas.drawCircle(
						centerX, stopMarker.getHeight(), majorStopRadius, getPaint(markerColor)
				);
				break;
			case SMALL:
				if (showStopoverCircles) {
					// The paint is shared with any line of the same colour, so stroke style is set
					// only for this circle and reset to FILL straight afterwards.
					if (!fillStopoverCircles) {
						getPaint(markerColor).setStrokeWidth(halfLineWidth);
						getPaint(markerColor).setStyle(Paint.Style.STROKE);
					}
					canvas.drawCircle(
							centerX, stopMarker.getHeight(), minorStopRadius, getPaint(markerColor)
					);
					getPaint(markerColor).setStyle(Paint.Style.FILL);
				} else {
					// Without circles, the small marker is a square one line width wide, just
					// right of the line and centred on the marker y.
					left = centerX + halfLineWidth;
					right = left + lineWidth;
					top = stopMarker.getHeight() - halfLineWidth;
					bottom = top + lineWidth;
					drawRect(canvas, top, bottom, left, right, getPaint(markerColor));
				}
				break;
			case GAP:
				// The gap marker is a bar in the disrupted-gap colour beside the line, covering
				// the same span that both lines leave out.
				left = centerX + halfLineWidth;
				right = left + lineWidth;
				int lineColor = ContextCompat.getColor(context, R.color.haf_perl_line_disrupted_gap);

				drawRect(
						canvas, centerY - gapHalf, centerY + gapHalf, left, right, getPaint(
								lineColor
						)
				);
				break;
		}
	}
}
