/*
 * Draws one product's segment of a horizontal bar graph as a filled bar, with the product icon
 * and, where it fits, the name label on top. The bar is split into a travel part and a waiting
 * part, sized by duration against totalDuration. The owning view supplies the shared paints,
 * paddings, the running maximum icon height and the right-to-left flag. The base class setters
 * supply startX and width, and bindProduct must run before drawing so that icon, label and text
 * width are set. In right-to-left mode startX is the right edge and everything extends leftward.
 */
package de.talnolor.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.arriva.R;
import de.talnolor.app.ProductColorMode;
import de.talnolor.data.Product;
import de.talnolor.utils.GraphicUtils;

class BarGraphBarEntry extends BarGraphEntry {
	private int textWidth;
	final BarGraphProductsView graphView2;
	private Rect textBounds = new Rect();

	BarGraphBarEntry(BarGraphProductsView graphView) {
		super(graphView);
		this.graphView2 = graphView;
	}

	@Override
	public void bindProduct(Product product) {
		super.bindProduct(product);

		if (label != null && label.length() > 0) {
			// The text width is measured once, when the product is bound. It is left alone for a
			// null or empty label, so for a new entry getLabelWidth adds no label spacing.
			textWidth = (int) graphView2.textPaint.measureText(label);
		}
	}

	@Override
	int getLabelWidth() {
		// Example: an icon 24 wide, labelSpacing 4 and text 50 wide give 24 + 4 + 50 = 78.
		int w = iconWidth;
		if (textWidth > 0) {
			w += graphView2.labelSpacing + textWidth;
		}
		return w;
	}

	@Override
	int getHeight() {
		return (int) (graphView2.maxIconHeight + graphView2.topPadding + graphView2.bottomPadding);
	}

	@Override
	void draw(Canvas canvas) {
		// This is the vertical center line of the entry. Example: getPaddingTop 0, maxIconHeight
		// 20, bottomPadding 4 and topPadding 6 give 0 + 24/2 + 6 = 18.
		int startY = (int) (graphView2.getPaddingTop()
				+ (graphView2.maxIconHeight + graphView2.bottomPadding) / 2 + graphView2.topPadding);

		// The bars are drawn first so that the icon and the text paint over them.
		drawBars(canvas, startY);

		if (icon != null) {
			if (graphView2.isRtl) {
				canvas.drawBitmap(icon, startX - iconWidth, startY
                                - graphView2.maxIconHeight / 2,
                        graphView2.paint);
			} else {
				canvas.drawBitmap(icon, startX, startY - graphView2.maxIconHeight / 2,
                        graphView2.paint);
			}
		}

		if (label != null) {
			drawText(canvas, startY);
		}
	}

	private void drawText(Canvas canvas, int startY) {
		// The real glyph bounds are used here, not the measured advance width. The text is drawn
		// only if it is narrower than the space left after the icon, and its baseline is set half
		// the glyph height below the center line.
		graphView2.textPaint.getTextBounds(label, 0, label.length(), textBounds);
		int textWidth = textBounds.width();
		int textHeight = textBounds.height();

		if (width - iconWidth > textWidth) {
			if (graphView2.isRtl) {
				canvas.drawText(label, startX - iconWidth - textWidth, startY + textHeight / 2,
                        graphView2.textPaint);
			} else {
				canvas.drawText(label, startX + iconWidth, startY + textHeight / 2, graphView2.textPaint);
			}
		}
	}

	private void drawBars(Canvas canvas, int startY) {
		final int durationWidth;

		// With no waiting time the travel part fills the whole width.
		if (totalDuration == 0) {
			durationWidth = width;
		} else {
			// Integer math truncates. Example: width 100, duration 30 and totalDuration 10 give
			// 100 * 30 / 40 = 75.
			durationWidth = width * duration / (duration + totalDuration);
		}

		if (graphView2.isRtl) {
			// right edge
			final int x0 = startX;
			// bar's left edge
			final int x1 = startX - durationWidth;
			// left edge
			final int x2 = startX - width;

			drawBar(canvas, graphView2.paint, x1, 2, x0, lineColor, startY);

			if (totalDuration != 0)
				drawBar(canvas, graphView2.paint, x2, 2, x1,
                        ContextCompat.getColor(graphView2.getContext(),
                                R.color.haf_bargraph_waiting), startY);
		} else {
			// left edge
			final int x0 = startX;
			// bar's right edge
			final int x1 = startX + durationWidth;
			// right edge
			final int x2 = startX + width;

			drawBar(canvas, graphView2.paint, x0, 2, x1, lineColor, startY);

			if (totalDuration != 0)
				drawBar(canvas, graphView2.paint, x1, 2, x2,
                        ContextCompat.getColor(graphView2.getContext(),
                                R.color.haf_bargraph_waiting), startY);
		}
	}

	private void drawBar(Canvas canvas, Paint paint, int left, int paddingTop,
			int right, int color, int startY) {
		// In single-color mode the passed color is ignored, and the default resource color is used
		// for both the fill and the top strip.
		if (graphView2.colorMode == ProductColorMode.SINGLECOLOR)
			paint.setColor(GraphicUtils.getFillColor(ContextCompat.getColor(graphView2.getContext(),
                    R.color.haf_perl_default)));
		else
			paint.setColor(GraphicUtils.getFillColor(color));
		// Draws the body in the lighter fill color, from 2 px below the view padding down to twice
		// startY minus the same 2 px.
		canvas.drawRect(left, graphView2.getPaddingTop() + paddingTop, right,
				startY * 2 - paddingTop, paint);

		if (graphView2.colorMode == ProductColorMode.SINGLECOLOR)
			paint.setColor(ContextCompat.getColor(graphView2.getContext(),
                    R.color.haf_perl_default));
		else
			paint.setColor(color);
		// Then draws a strip of topPadding height in the full color over the top of the body.
		canvas.drawRect(left, graphView2.getPaddingTop() + paddingTop, right,
				graphView2.getPaddingTop() + paddingTop + graphView2.topPadding, paint);
	}
}
