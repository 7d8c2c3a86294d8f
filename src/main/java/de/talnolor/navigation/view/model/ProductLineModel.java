/*
 * Exposes one journey to a navigation card's data binding: visibility, destination, colour and
 * icon are read from the journey passed in, and each getter gives false, 0 or null when that
 * journey is null. The style is built once in the constructor, so colour and icon stay fixed for
 * the model's life.
 */
package de.talnolor.navigation.view.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

import de.talnolor.android.arriva.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Journey;
import de.talnolor.data.Product;
import de.talnolor.utils.ProductStyle;

/**
 * The product line of a navigation card: which product to take and where it goes.
 */
public class ProductLineModel extends BaseObservable {

    private final Context context;

    private final Journey journey;

    private final ProductStyle style;

    public ProductLineModel(Context context, Journey journey) {
        this.context = context;
        this.journey = journey;
        // A null journey leaves the style null; the colour and icon getters test for exactly this.
        this.style = journey != null ? new ProductStyle(context, (ConSection) journey) : null;
    }

    public CharSequence getProductLinePrefixText() {
        return context.getString(R.string.haf_navigate_card_product_line_prefix);
    }

    public boolean isProductLineVisible() {
        return journey != null;
    }

    public int getSegmentBackgroundColor() {
        return style != null ? style.getColor() : 0;
    }

    public CharSequence getDestinationText() {
        return journey != null ? journey.getDest() : null;
    }

    public Drawable getProductIcon() {
        return style != null ? style.getIcon() : null;
    }

    public Product getProduct() {
        return journey;
    }
}
