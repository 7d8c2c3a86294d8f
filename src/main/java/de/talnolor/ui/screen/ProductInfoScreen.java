/*
 * Shows one product's line status in a single LineStatusLineView filled from the product given at
 * construction; the ScreenEventListener links this screen to its parent.
 */
package de.talnolor.ui.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Product;
import de.talnolor.nav.Screen;
import de.talnolor.ui.location.view.LineStatusLineView;
import de.talnolor.utils.ScreenEventListener;

/**
 * The status of one line of a location: its signet, load and notices.
 */
public class ProductInfoScreen extends Screen {

    private final Product product;

    public ProductInfoScreen(AppContext appContext, Screen parent, Product product) {
        super(appContext);
        this.product = product;
        setTitle(R.string.haf_title_product_info);
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is built on each onCreateView, so the product is bound again whenever the
        // screen's view is recreated.
        LineStatusLineView view = new LineStatusLineView(getContext());
        view.setProduct(product);
        view.setNextIconVisibility(View.GONE);
        return view;
    }
}
