/*
 * Base class for one product entry of a bar graph. bindProduct derives the icon, label, colors,
 * spacing and signet text from the product's style, and subclasses use these, together with
 * startX, width and the two duration fields, to measure and draw. Entries are chained through
 * next. Binding also raises the view's shared maxIconHeight, so every entry should be bound before
 * any height is read.
 */
package de.talnolor.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.arriva.R;
import de.talnolor.data.NamedProduct;
import de.talnolor.data.Product;
import de.talnolor.utils.ProductStyle;

abstract class BarGraphEntry {
	final BarGraphProductsView graphView;
	BarGraphEntry next;
	String label;
	String signetText;
	int color;
	int textColor;
	int lineColor;
	int iconWidth;
	int spacing;
	Bitmap icon;
	int duration;
	int totalDuration;

	int width;
	int startX;



	BarGraphEntry(BarGraphProductsView graphView) {
		this.graphView = graphView;
	}

	public void bindProduct(Product product) {
		ProductStyle style = new ProductStyle(graphView.getContext(), product);

		icon = style.getScaledBitmap(graphView.iconSize);
		if (icon != null) {
			iconWidth = icon.getWidth();
			// maxIconHeight only ever grows, so it ends up as the tallest icon across all bound
			// entries.
			graphView.maxIconHeight = Math.max(icon.getHeight(),
                    graphView.maxIconHeight);
		}

		// The label is set only for named products; otherwise it keeps its former value, which is
		// null for a new entry.
		if (product instanceof NamedProduct) {
			label = ((NamedProduct) product).getName();
		}

		color = style.getColor();
		// A white style color is replaced by the base color, but only for color; lineColor below
		// keeps the raw style color.
		if (color == Color.WHITE) {
			// use the base color instead of white
			color = style.getBaseColor();
		}

		// The text color comes from the transparent-signet resource first, then from a nonzero
		// base color, and finally from the default signet text resource.
		if (graphView.useTransparentSignet) {
			textColor = ContextCompat.getColor(graphView.getContext(),
                    R.color.haf_transparent_product_signet_text);
		} else if (style.getBaseColor() != 0) {
			textColor = style.getBaseColor();
		} else {
			textColor = ContextCompat.getColor(graphView.getContext(),
                    R.color.haf_product_signet_text);
		}
		spacing = style.getExtraStyle();
		lineColor = style.getColor();
		signetText = style.getLabel();
	}

	public void setStartX(int x) {
		this.startX = x;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	void setNext(BarGraphEntry next) {
		this.next = next;
	}

	/**
	 * Get the width of this entry including the space needed to show the label
	 */
	abstract int getLabelWidth();

	abstract int getHeight();

	abstract void draw(Canvas canvas);

	@Override
	public String toString() {
		return label + ", dur. " + duration + "/" + totalDuration + ", width "
				+ width;
	}
}
