/*
 * Binds a stop-line view model to a LinearLayout that holds a PerlView and a stop-name TextView,
 * using the Android data binding library. Callers get an instance from inflate or bind and pass
 * the model through setModel or setVariable. The library then calls executeBindings, which copies
 * the model's color, line and marker styles, name and text style into the views. Setters and
 * invalidateAll set bits in mDirtyFlags under the instance lock, and executeBindings takes and
 * clears them. The model itself is not observed, so changes inside it reach the views only after
 * another setModel or invalidateAll.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.view.perl.PerlView;

public class HafViewStopLineSimpleBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final PerlView perlView;
    @NonNull
    private final TextView stopNameView;
    // variables
    @Nullable
    private de.talnolor.planner.navigate.viewmodels.StopLineViewModel model;

    /**
     * Three views are mapped from the inflated root by index 0 to 2, and the first binding pass is
     * scheduled at the end. Zero observed fields go to the superclass because the model is held as
     * a plain reference.
     */
    public HafViewStopLineSimpleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.perlView = (de.talnolor.ui.view.perl.PerlView) bindings[1];
        this.perlView.setTag(null);
        this.stopNameView = (android.widget.TextView) bindings[2];
        this.stopNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, so bit 0x2 alone stands for "rebind
                // everything". The 0x3 mask in executeBindings accepts it even when no model was
                // ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x2 left by the constructor's invalidateAll until
            // the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 53 is the only variable this layout accepts; any other id returns false and
            // leaves the binding untouched.
            if (53 == variableId) {
                setModel((de.talnolor.planner.navigate.viewmodels.StopLineViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(@Nullable de.talnolor.planner.navigate.viewmodels.StopLineViewModel Model) {
        this.model = Model;
        // The lock keeps this OR from racing with executeBindings, which reads and zeroes the
        // flags under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public de.talnolor.planner.navigate.viewmodels.StopLineViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setModel that arrives while the
            // views are being written sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read productColor
        int productColor = 0;
        // read upperPerlStyle
        de.talnolor.ui.view.perl.LineStyle upperPerlStyle = null;
        // read stopMarkerStyle
        de.talnolor.ui.view.perl.MarkerStyle stopMarkerStyle = null;
        // read stopName
        String stopName = null;
        // read lowerPerlStyle
        de.talnolor.ui.view.perl.LineStyle lowerPerlStyle = null;
        // read textStyle
        int textStyle = 0;
        // read model
        de.talnolor.planner.navigate.viewmodels.StopLineViewModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every value keeps its default (color 0, null styles, null
                // name, text style 0), and those defaults are still pushed to the views below.
                if (model != null) {
                    // read model.productColor
                    productColor = model.getProductColor();
                    // read model.upperPerlStyle
                    upperPerlStyle = model.getUpperPerlStyle();
                    // read model.stopMarkerStyle
                    stopMarkerStyle = model.getStopMarkerStyle();
                    // read model.stopName
                    stopName = model.getStopName();
                    // read model.lowerPerlStyle
                    lowerPerlStyle = model.getLowerPerlStyle();
                    // read model.textStyle
                    textStyle = model.getTextStyle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One product color drives the upper line, the marker and the lower line; only the
            // styles differ per part.
            this.perlView.setUpperLineColor(productColor);
            this.perlView.setUpperLineStyle(upperPerlStyle);
            this.perlView.setMarkerColor(productColor);
            this.perlView.setMarkerStyle(stopMarkerStyle);
            this.perlView.setLowerLineColor(productColor);
            this.perlView.setLowerLineStyle(lowerPerlStyle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stopNameView, stopName);
            de.talnolor.utils.DataBindingAdapters.setTextStyle(this.stopNameView, textStyle);
        }
    }

    @NonNull
    public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafViewStopLineSimpleBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_stop_line_simple, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStopLineSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then applies the same tag check as bind,
        // so the result is a detached view tree.
        return bind(inflater.inflate(R.layout.haf_view_stop_line_simple, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewStopLineSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewStopLineSimpleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view inflated from this layout. A view tagged for another layout, or an
        // untagged one, makes this throw RuntimeException with the actual tag in the message.
        if (!"layout/haf_view_stop_line_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewStopLineSimpleBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
