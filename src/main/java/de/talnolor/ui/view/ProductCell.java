/*
 * Holds the layout values for one product cell of a SimpleProductsView. getWidth adds the label
 * spacing when labels are shown.
 */
package de.talnolor.ui.view;

import android.graphics.drawable.Drawable;

class ProductCell {
	final SimpleProductsView productsView;
	int baseWidth;
	int paddingTop;
	int paddingBottom;
	int marginLeft;
	int marginRight;
	String label;
	String description;
	int iconSize;
	Drawable icon;
	int spacing;

	ProductCell(SimpleProductsView productsView) {
		this.productsView = productsView;
	}

	int getWidth() {
		int w = baseWidth;
		if (productsView.showLabels) {
			w += spacing;
			// labelSpacing is added only next to a nonzero base width. Example: base 0 and spacing
			// 10 give 10, while base 20 also adds labelSpacing.
			if (baseWidth > 0) {
				w += productsView.labelSpacing;
			}
		}
		return w;
	}

}
