// Stand-in for android.databinding.DataBinderMapper of the data binding runtime (com.android.databinding:library),
// which no registry serves: turns an inflated layout into its binding. The app's own mapper implements it.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /** The binding of the layout {@code layoutId} whose root is {@code view}, or null if the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** The binding of a {@code <merge>} layout whose top views are {@code views}. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);
}
