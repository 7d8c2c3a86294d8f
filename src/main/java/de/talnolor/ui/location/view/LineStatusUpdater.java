/*
 * Applies a LineStatusLineView's product to its child views on the main thread: the product icon
 * according to the dividers flag, the signet colors, the percentage badge and the message count
 * badge. Each child is touched only if the layout provides it. view.product must be non-null,
 * which LineStatusLineView.scheduleUpdate checks before handing this over.
 */
package de.talnolor.ui.location.view;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Icon;
import de.talnolor.utils.ProductStyle;

class LineStatusUpdater implements Runnable {
    final LineStatusLineView view;

    LineStatusUpdater(LineStatusLineView layout) {
        view = layout;
    }


    @Override
    public void run() {
        ProductStyle productStyle = ProductStyle.fromProductMask(view.getContext(), view.product.getProductClass());
        Icon icon;
        if (!view.dividersEnabled && view.productIcon != null) {
            view.productIcon.setImageDrawable(productStyle.getIcon());
        }
        if (view.productIcon != null) {
            view.productIcon.setVisibility(view.dividersEnabled ? View.INVISIBLE : View.VISIBLE);
        }
        if (view.productSignet != null) {
            icon = view.product.getIcon();
            int bgcolor, fgcolor, decoration;
            // A color of 0 counts as unset, so a missing icon or a zero background falls back to
            // the color ProductStyle gives for the product class.
            if (icon == null || icon.getBackgroundColor() == 0) {
                bgcolor = ProductStyle.fromProductMask(view.getContext(), view.product.getProductClass()).getColor();
            } else {
                bgcolor = icon.getBackgroundColor();
            }
            if (icon == null || icon.getForegroundColor() == 0) {
                fgcolor = ContextCompat.getColor(view.getContext(), de.talnolor.android.arriva.R.color.haf_product_signet_text);
            } else {
                fgcolor = icon.getForegroundColor();
            }
            if (icon == null) {
                // Without an icon the decoration is 0; otherwise the border color is passed as it
                // is.
                decoration = 0;
            } else decoration = icon.getBorderColor();
            view.productSignet.setProduct(view.product);
            view.productSignet.setColors(bgcolor, fgcolor, decoration);
        }

        if (view.percentageView != null) {
            if (view.hasPercentage()) {
                view.percentageView.setVisibility(View.VISIBLE);
                view.percentageView.setText(view.getPercentageText());
                // SRC_ATOP tints only the drawn pixels of the badge background, so its shape is
                // kept.
                view.percentageView.getBackground().setColorFilter(view.getPercentageBackground(), PorterDuff.Mode.SRC_ATOP);
                view.percentageView.setTextColor(view.getPercentageTextColor());
            } else {
                // GONE removes the percentage badge from the layout, while the count badge below
                // uses INVISIBLE and keeps its space.
                view.percentageView.setVisibility(View.GONE);
            }
        }


        if (view.himCountView != null) {
            if (view.hasName()) {
                view.himCountView.setVisibility(View.VISIBLE);
                // hasName has already checked that the status and its message icon are non-null.
                icon = view.product.getLineStatus().getHimIcon();
                if (icon != null) {
                    view.himCountView.getBackground().setColorFilter(icon.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
                    view.himCountView.setTextColor(icon.getForegroundColor());
                }
                view.himCountView.setText(view.product.getLineStatus().getHimCount());
            } else {
                view.himCountView.setVisibility(View.INVISIBLE);
            }
        }

    }
}
