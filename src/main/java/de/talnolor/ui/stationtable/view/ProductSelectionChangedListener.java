package de.talnolor.ui.stationtable.view;

import de.talnolor.ui.view.ProductFilterBar;

/**
 * Hands product selections made in the options panel to its filter listener.
 */
class ProductSelectionChangedListener implements ProductFilterBar.OnSelectionChangedListener {

    final StationTableOverviewOptions owner;

    ProductSelectionChangedListener(StationTableOverviewOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(int selectedProducts) {
        if (owner.selectionListener != null) {
            owner.selectionListener.onProductsSelected(selectedProducts);
        }
    }
}
