package de.talnolor.ui.location.adapter;

import android.view.View;

import de.talnolor.data.Product;

/**
 * A tap on a product (line) of a location.
 */
public interface ProductItemListener {

    void onProductClick(View view, Product product);
}
