/*
 * Builds one ProductCheckBox for each live-map product not hidden in the filter, at construction,
 * and serves them as list rows. Each box shows the product's name, an icon when the provider has
 * one and the product's enabled state. The product itself is stored as the box's tag, so
 * getProduct can read it back from a row. isAllAvailable reports whether every shown product has a
 * minimum zoom level of 0 or less.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.maps.zoom.ZoomLevelProvider;
import de.talnolor.maps.pojo.LiveMapProduct;
import de.talnolor.maps.tiles.ProductIconProvider;
import de.talnolor.ui.view.ProductCheckBox;
import de.talnolor.utils.ViewUtils;

import java.util.LinkedList;
import java.util.List;

public class LiveMapProductAdapter extends CustomListAdapter {

    private ProductIconProvider iconProvider;

    private List<ProductCheckBox> checkBoxes = new LinkedList<>();
    private Context context;
    private final ZoomLevelProvider zoomLevelProvider;

    private boolean allAvailable;

    public LiveMapProductAdapter(Context context, ZoomLevelProvider zoomLevelProvider, List<LiveMapProduct> products) {
        this.context = context;
        this.zoomLevelProvider = zoomLevelProvider;
        buildCheckBoxes(products);
    }

    /**
     * Build checkboxes for every product. Products flagged to be hidden in filter are not shown.
     *
     * @param products list of all products to display
     */
    private void buildCheckBoxes(List<LiveMapProduct> products) {
        this.iconProvider = new ProductIconProvider(this.context, products);

        Resources res = this.context.getResources();
        ProductCheckBox dv;
        int nameId;
        LiveMapProduct product;
        boolean zoomNote;

        // Starts true and is only ever cleared, so a null or fully hidden product list leaves it
        // true.
        allAvailable = true;

        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                product = products.get(i);

                if (!product.isHiddenInFilter()) {

                    zoomNote = false;
                    dv = new ProductCheckBox(this.context);
                    // getIdentifier returns 0 when no string resource has this name, and the raw
                    // key is then shown instead.
                    nameId = res.getIdentifier(product.getNameKey(), "string", context.getApplicationInfo().packageName);

                    // The zoom level is read once here, so the asterisk reflects the zoom at
                    // construction; e.g. minimum 12 at current zoom 10 appends " *".
                    if (product.getMinZoomlevel().intValue() > this.zoomLevelProvider.getZoomLevel())
                        zoomNote = true;

                    String nameText;
                    if (nameId != 0) {
                        nameText = res.getString(nameId) + (zoomNote ? " *" : "");
                    } else {
                        nameText = product.getNameKey() + (zoomNote ? " *" : "");
                    }

                    dv.setText(nameText);
                    dv.setTag(product);
                    // Any shown product with a positive minimum zoom, e.g. 5, makes this false.
                    allAvailable = allAvailable && (product.getMinZoomlevel() <= 0);

                    ViewUtils.applyStyle(dv);

                    final Drawable icon = iconProvider.getIcon(product);

                    if (icon != null) {
                        dv.setProductIcon(icon);
                    }

                    dv.setChecked(product.getEnabled());
                    this.checkBoxes.add(dv);
                }
            }

        }
    }

    @Override
    public int getCount() {
        return checkBoxes.size();
    }

    @Override
    public View createFooterView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        return checkBoxes.get(position);
    }

    public LiveMapProduct getProduct(View v, int position) {
        // The position is not used; the product comes from the row's tag, or null when the tag
        // holds anything else.
        return (v.getTag() != null && v.getTag() instanceof LiveMapProduct) ? (LiveMapProduct) v.getTag() : null;
    }

    public boolean isAllAvailable() {
        return allAvailable;
    }
}
