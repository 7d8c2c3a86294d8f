/*
 * Binds one JourneySummaryViewModel to the journey row layout, copying its icon, direction text,
 * product, line colors and marker settings into an ImageView, a TextView, a ProductSignetView and
 * a PerlView. The static inflate and bind methods create the instance, and its constructor finds
 * the views with mapBindings and marks everything dirty. setModel and the model's change callbacks
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and copies the model's getters into the views. After construction, every change to dirtyFlags
 * happens inside synchronized(this).
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Product;
import de.talnolor.planner.details.JourneySummaryViewModel;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.perl.MarkerStyle;
import de.talnolor.ui.view.perl.PerlView;

public class HafViewKidsappJourneyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView direction;
    @NonNull
    public final PerlView perl;
    @NonNull
    public final ProductSignetView textProduct;
    // variables
    @Nullable
    private JourneySummaryViewModel model;
    // bit 0x1: model changed, bit 0x2: invalidate all
    private long dirtyFlags = -1L;

    public HafViewKidsappJourneyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, index 0, which setModel fills through
        // updateRegistration(0, ...) and onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree and returns 5 views indexed by their position in the
        // layout; the casts below throw ClassCastException if the layout's view types stop
        // matching these indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.direction = (TextView) bindings[4];
        this.direction.setTag(null);
        this.perl = (PerlView) bindings[2];
        this.perl.setTag(null);
        this.textProduct = (ProductSignetView) bindings[3];
        this.textProduct.setTag(null);
        setRootTag(root);
        // Forces a full first bind; requestRebind schedules executeBindings rather than running it
        // here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x2 instead of OR-ing it in, which still passes the 0x3 test
            // in executeBindings and so refreshes every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 53 is accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (53 == variableId) {
            setModel((JourneySummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable JourneySummaryViewModel model) {
        // Moves the change listener from the previous model to this one; with null no model is
        // observed, and executeBindings then writes default values.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public JourneySummaryViewModel getModel() {
        return model;
    }

    private boolean onModelChange(JourneySummaryViewModel model, int fieldId) {
        // Only fieldId 0 marks the model dirty and returns true; other ids change nothing and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChange((JourneySummaryViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives while
            // the views are being written sets a fresh bit and causes another pass, instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int javaLangStringModelMarkerColor = 0;
        int modelUpperPerlColor = 0;
        java.lang.String directionModelGetDirection = null;
        int modelLowerPerlColor = 0;
        Drawable modelIconDrawable = null;
        int modelMarkerColor = 0;
        Product modelProduct = null;
        MarkerStyle modelMarkerStyle = null;
        JourneySummaryViewModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model every local keeps its default (0 colors, null drawable, text,
                // product and marker style), and those defaults are still pushed below, which
                // clears what a previous model showed.
                if (model != null) {
                    // read model.markerColor
                    javaLangStringModelMarkerColor = model.getMarkerColor();
                    // read model.iconDrawable
                    modelIconDrawable = model.getIconDrawable();
                    // read model.upperPerlColor
                    modelUpperPerlColor = model.getUpperPerlColor();
                    // read model.lowerPerlColor
                    modelLowerPerlColor = model.getLowerPerlColor();
                    // read model.direction
                    directionModelGetDirection = model.getDirection();
                    // read model.product
                    modelProduct = model.getProduct();
                    // read model.markerStyle
                    modelMarkerStyle = model.getMarkerStyle();
                }
                // read model.markerColor
                modelMarkerColor = javaLangStringModelMarkerColor;
        }
        // Uses the same 0x3 mask as the read block, so the views are written exactly when the
        // values were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, modelIconDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.direction, directionModelGetDirection);
            this.perl.setLowerLineColor(modelLowerPerlColor);
            this.perl.setMarkerColor(modelMarkerColor);
            this.perl.setMarkerStyle(modelMarkerStyle);
            this.perl.setUpperLineColor(modelUpperPerlColor);
            this.textProduct.setProduct(modelProduct);
        }
    }

    @NonNull
    public static HafViewKidsappJourneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.haf_view_kidsapp_journey, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewKidsappJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate adds the view to root only when attachToRoot is true, and
        // returns the binding for this layout, which is cast here.
        return (HafViewKidsappJourneyBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_kidsapp_journey, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewKidsappJourneyBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappJourneyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The expected layout's root carries this tag; any other view, including one with a null
        // tag, fails with RuntimeException before a binding is built.
        if (!"layout/haf_view_kidsapp_journey_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewKidsappJourneyBinding(bindingComponent, view);
    }
}
