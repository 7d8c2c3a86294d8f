/*
 * Opens a product detail screen, with the fragment's target as parent, when a product in the
 * station's product list is tapped. The product adapter receives this listener when the fragment
 * constructs it.
 */
package de.talnolor.ui.location.stationinfo;

import android.view.View;

import de.talnolor.data.Product;
import de.talnolor.ui.screen.ProductInfoScreen;
import de.talnolor.ui.location.adapter.ProductItemListener;

class StationInfoItemListener implements ProductItemListener {
    final StationInfoFragment owner;

    StationInfoItemListener(StationInfoFragment stationInfoFragment) {
        this.owner = stationInfoFragment;
    }

    @Override
    public void onProductClick(View view, Product product) {
        ProductInfoScreen productInfoScreen = new ProductInfoScreen(owner.appContext, owner.target, product);
        owner.appContext.getActivity().showScreenWithMode(productInfoScreen, owner.target, 7);
    }
}
