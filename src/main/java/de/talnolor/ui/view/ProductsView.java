/*
 * Abstract base for views that show the products of one Connection within an index range.
 * setConnection stores the connection and range, then calls the subclass hook before invalidate,
 * so subclasses can rebuild derived state before the next draw.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.data.Connection;

/**
 * View that provides an abstract base class for all views showing a list of products.
 */
public abstract class ProductsView extends View {

    protected Connection connection = null;

    /**
     * Both stay -1 until setConnection supplies a range.
     */
    int startIndex = -1, endIndex = -1;

    public ProductsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ProductsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductsView(Context context) {
        this(context, null, 0);
    }

    protected abstract void onConnectionChanged();

    public void setConnection(Connection connection, int startIndex, int endIndex) {
        this.connection = connection;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        onConnectionChanged();
        invalidate();
    }

    public void setProgress(int progress, int max) {
        // override in subclasses
    }

    public abstract int getItemCount();

}
