/*
 * Adapts a ProductFilterBar to the FilterOptions interface by passing each call straight to the
 * bar. The bar's selection callback is wrapped so that a changed selection reaches the
 * FilterSelectionListener as a product bit mask.
 */
package de.talnolor.ui.stationtable.view;

import de.talnolor.ui.view.ProductFilterBar;

/**
 * The product filter bar above the board, as the board's filter.
 */
class ProductFilterOptions implements FilterOptions {

    final ProductFilterBar bar;

    ProductFilterOptions(StationTableResultView fragment, ProductFilterBar bar) {
        this.bar = bar;
    }

    @Override
    public void setSelectionListener(final FilterSelectionListener listener) {
        // A null listener is passed to the bar as null rather than wrapped, so the wrapper never
        // calls through a null reference.
        bar.setSelectionChangedListener(listener == null ? null : new ProductFilterBar.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selectedProducts) {
                listener.onProductsSelected(selectedProducts);
            }
        });
    }

    @Override
    public void setAvailableProducts(int products, int prodGroupsRes) {
        bar.setAvailableProducts(products, prodGroupsRes);
    }

    @Override
    public void setSelectedProducts(int products) {
        bar.setSelectedProducts(products);
    }

    @Override
    public int getSelectedProducts() {
        return bar.getSelectedProducts();
    }

    @Override
    public void setFilterVisibility(int visibility) {
        // Hides or shows the whole bar. The value is a View visibility constant such as VISIBLE or
        // GONE.
        bar.setVisibility(visibility);
    }
}
