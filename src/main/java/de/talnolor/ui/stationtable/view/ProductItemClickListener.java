package de.talnolor.ui.stationtable.view;

import android.view.View;

/**
 * A tap on a product of the options panel tells the callback the products now selected.
 */
class ProductItemClickListener implements View.OnClickListener {

    final StationTableOverviewOptions owner;

    ProductItemClickListener(StationTableOverviewOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onProductsChanged(owner.getSelectedProducts());
    }
}
