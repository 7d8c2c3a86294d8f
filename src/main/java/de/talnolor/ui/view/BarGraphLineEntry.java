/*
 * Draws one product's segment as a thin horizontal line, with the icon at its start and a signet
 * label drawn below it by a LabelRenderer. bindProduct builds the renderer from the colors and
 * signet text the base class derived. setNext then replaces the renderer's padding, so it must be
 * called after bindProduct. The line is split into a travel part in the product color and a
 * waiting part in the waiting color, and it can reach under the next entry's icon.
 */
package de.talnolor.ui.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.arriva.R;
import de.talnolor.app.ProductColorMode;
import de.talnolor.data.Product;
import de.talnolor.ui.label.LabelRenderer;
import de.talnolor.ui.label.LabelStyleBuilder;

class BarGraphLineEntry extends BarGraphEntry {
	final BarGraphProductsView graphView3;
	LabelRenderer labelRenderer;
	RectF labelRect = new RectF();

	BarGraphLineEntry(BarGraphProductsView graphView) {
		super(graphView);
		graphView3= graphView;
	}

	@Override
	public void bindProduct(Product product) {
		super.bindProduct(product);
		LabelStyleBuilder builder = new LabelStyleBuilder(graphView3.getContext())
				.setStyle(lineColor, textColor, spacing)
				.setText(signetText)
				.setMarginStart(graphView3.labelMarginStart)
				.setMarginEnd(graphView3.labelMarginEnd)
				.setTransparent(graphView3.useTransparentSignet);
		labelRenderer = new LabelRenderer(graphView3.getContext(), builder);
		// This padding has no horizontal space; setNext later adds labelSpacing on one side.
		labelRenderer.setPadding(0, graphView3.labelPaddingTop, 0,
				graphView3.labelPaddingBottom);

		labelRenderer.setMargin(graphView3.labelMargin);
	}

	@Override
	void setNext(BarGraphEntry next) {
		super.setNext(next);

		// labelSpacing goes on the left of the label in right-to-left mode and on the right
		// otherwise.
		int left = graphView3.isRtl ? graphView3.labelSpacing : 0;
		int right = graphView3.isRtl ? 0 : graphView3.labelSpacing;
		labelRenderer.setPadding(left, graphView3.labelPaddingTop, right,
				graphView3.labelPaddingBottom);
	}

	@Override
	int getLabelWidth() {
		// Returns 0 when labels are hidden or the label is empty, so no label space is reserved.
		if (!graphView3.showLabels || label == null || label.length() == 0) {
			return 0;
		}
		return (int) labelRenderer.measureWidth(label);
	}

	@Override
	int getHeight() {
		// The bar area is the larger of maxIconHeight and topPadding, and shown labels add the
		// renderer height below it.
		int height = getMaxBarHeight();
		if (graphView3.showLabels) {
			height += labelRenderer.getHeight();
		}
		return height;
	}

	private int getMaxBarHeight() {
		return (int) Math.max(graphView3.maxIconHeight, graphView3.topPadding);
	}

	@Override
	void draw(Canvas canvas) {
		int offsetY = graphView3.getPaddingTop()
				+ getMaxBarHeight() / 2;

		drawLine(canvas, offsetY);

		if (icon != null) {
			if (graphView3.isRtl) {
				canvas.drawBitmap(icon, startX - iconWidth, offsetY - graphView3.maxIconHeight / 2,
                        graphView3.paint);
			} else {
				canvas.drawBitmap(icon, startX, offsetY - graphView3.maxIconHeight / 2,
                        graphView3.paint);
			}
		}

		drawLabel(canvas);
	}

	private void drawLine(Canvas canvas, int offsetY) {
		Resources res = graphView3.getResources();
		int px2dp = res.getDimensionPixelSize(R.dimen.haf_route_diagram_bar_style_icon_padding);

		// The line starts inside this entry's icon by at most the padding, and it reaches into the
		// next entry's icon by the same limit. Example: padding 4, icon width 20, next icon 20 and
		// width 100 give start 4 and end 4 + 100 + 4 - 4 = 104.
		int paddingLeft = Math.min(px2dp, iconWidth);
		int paddingRight = Math.min(px2dp, next == null ? 0 : next.iconWidth);

		int start = paddingLeft;

		int end = start + width + paddingRight - paddingLeft;
		// Clamps the end so a negative width cannot make the line run backward.
		if (end < start) {
			end = start;
		}

		// Continuing the example, duration 30 and totalDuration 10 give x = 4 + 100 * 30 / 40 =
		// 79.
		int x = totalDuration == 0 ? end : start + (end - start) * duration / (duration + totalDuration);

		if (graphView3.colorMode == ProductColorMode.SINGLECOLOR)
			graphView3.paint.setColor(ContextCompat.getColor(
                    graphView3.getContext(), R.color.haf_perl_default));
		else
			graphView3.paint.setColor(color);
		// All offsets are multiplied by direction, so in right-to-left mode the line grows
		// leftward from startX.
		int direction = graphView3.isRtl ? -1:1;
		canvas.drawLine(startX + start * direction, offsetY, startX + x * direction, offsetY,
				graphView3.paint);

		if (totalDuration > 0) {
			graphView3.paint.setColor(ContextCompat.getColor(
                    graphView3.getContext(), R.color.haf_bargraph_waiting));
			canvas.drawLine(startX + x * direction, offsetY, startX + end * direction, offsetY,
					graphView3.paint);
		}
	}

	private void drawLabel(Canvas canvas) {
		if (graphView3.showLabels) {
			// The label is skipped when it is empty, or when it is wider than the entry unless
			// this is the last entry, which may overhang.
			if (label == null || "".equals(label)
					|| (getLabelWidth() > width && next != null)) {
				// no label

			} else {
				float textWidth = labelRenderer.measureWidth(label);
				float textHeight = labelRenderer.getHeight();
				// bar's right edge
				if (graphView3.isRtl) {
					labelRect.right = startX;
					labelRect.left = labelRect.right - textWidth;
					// A label that would cross the view's padding edge is dropped entirely rather
					// than clipped.
					if (labelRect.left < graphView3.getPaddingLeft()) {
						// out of view
						return;
					}
				} else {
					labelRect.left = startX;
					labelRect.right = labelRect.left + textWidth;
					if (labelRect.right > graphView3.getWidth()
                            - graphView3.getPaddingRight()) {
						// out of view
						return;
					}
				}
				// The label sits directly below the bar area that getMaxBarHeight measures.
				labelRect.top = graphView3.getPaddingTop()
						+ getMaxBarHeight();
				labelRect.bottom = labelRect.top + textHeight;

				labelRenderer.draw(canvas, label, labelRect);
			}
		}
	}

}
