/*
 * Lists the products of a location as LineStatusLineView rows and passes taps on to a
 * ProductItemListener. setLocation refills the list without notifying anyone. setLoading does
 * notify the list, and it decides whether a progress footer follows the rows. A caller that
 * changes the location has to trigger a refresh itself, for example through setLoading.
 */
package de.talnolor.ui.location.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.data.Product;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.location.view.LineStatusLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * The products (lines) serving a location, one status row each; while loading, a progress row follows them.
 */
public class ProductListAdapter extends CustomListAdapter {

    private final AppContext appContext;
    private final ProductItemListener listener;
    private final List<Product> products = new ArrayList<>();
    /**
     * True while a load is under way; only createFooterView reads it.
     */
    private boolean loading;

    public ProductListAdapter(AppContext appContext, Location location, ProductItemListener listener) {
        this.appContext = appContext;
        this.listener = listener;
        setLocation(location);
    }

    public void setLocation(Location location) {
        // The old products are dropped first, so a null location, or one without products, leaves
        // an empty list.
        products.clear();
        if (location != null && location.getProducts() != null) {
            // Each entry is cast to Product, so an entry of any other type throws
            // ClassCastException.
            for (Object product : location.getProducts()) products.add((Product) product);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public View getView(int index, ViewGroup container) {
        final Product product = products.get(index);
        LineStatusLineView view = new LineStatusLineView(appContext.getContext());
        view.setProduct(product);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; then taps do nothing.
                if (listener != null) listener.onProductClick(v, product);
            }
        });
        return view;
    }

    @Override
    public View createFooterView(ViewGroup parent) {
        // A new ProgressBar is built on every call while loading; otherwise there is no footer.
        return loading ? new ProgressBar(parent.getContext()) : null;
    }
}
