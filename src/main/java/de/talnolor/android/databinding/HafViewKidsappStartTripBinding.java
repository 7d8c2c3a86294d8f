/*
 * Binds a StartTripViewModel to the start-of-trip row: the hint and stop time go into two
 * TextViews, and the lower line color and marker color go into a PerlView. The inflate and bind
 * factories build the instance, and its constructor finds the views and marks everything dirty.
 * setModel and the model's field-0 callbacks set dirty bits and request a rebind. executeBindings
 * takes and clears those bits under the instance lock and writes the model's values into the
 * views.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.planner.details.StartTripViewModel;
import de.talnolor.ui.view.perl.PerlView;

public class HafViewKidsappStartTripBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView hint;
    @NonNull
    public final PerlView perl;
    @NonNull
    public final TextView textStopTime;
    // variables
    @Nullable
    private StartTripViewModel model;
    // bit 0x1: model changed, bit 0x2: invalidate all
    private long dirtyFlags = -1L;

    public HafViewKidsappStartTripBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, holds the model registered by setModel.
        super(bindingComponent, root, 1);
        // Four views are mapped; the indexes follow the layout, so a changed view type there
        // surfaces as ClassCastException in the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hint = (TextView) bindings[3];
        this.hint.setTag(null);
        this.perl = (PerlView) bindings[2];
        this.perl.setTag(null);
        this.textStopTime = (TextView) bindings[1];
        this.textStopTime.setTag(null);
        setRootTag(root);
        // Schedules the first full bind instead of writing the views directly in the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone still matches the 0x3 mask checked in executeBindings, so every view is
            // rewritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1L counts as pending, as does any bit set by setModel or a field
            // change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 53; a non-StartTripViewModel value throws
        // ClassCastException.
        if (53 == variableId) {
            setModel((StartTripViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable StartTripViewModel model) {
        // Re-points the slot-0 listener to the new model; null leaves nothing observed.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public StartTripViewModel getModel() {
        return model;
    }

    private boolean onModelChange(StartTripViewModel model, int fieldId) {
        // Only field id 0 marks the binding dirty; every other id returns false and causes no
        // rebind.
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
                return onModelChange((StartTripViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock covers both the read and the reset, so a bit set during binding survives
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int javaLangStringModelMarkerColor = 0;
        Spannable modelTime = null;
        int modelLowerPerlColor = 0;
        Spannable modelHint = null;
        StartTripViewModel model = this.model;
        int modelMarkerColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves the hint and time null and both colors 0, and those values
                // still overwrite the views.
                if (model != null) {
                    // read model.markerColor
                    javaLangStringModelMarkerColor = model.getMarkerColor();
                    // read model.lowerPerlColor
                    modelLowerPerlColor = model.getLowerPerlColor();
                    // read model.time
                    modelTime = model.getTime();
                    // read model.hint
                    modelHint = model.getHint();
                }
                // read model.markerColor
                modelMarkerColor = javaLangStringModelMarkerColor;
        }
        // Writes happen only when bit 0x1 or 0x2 was set; the PerlView's upper line and marker
        // style are never touched by this binding.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hint, modelHint);
            this.perl.setLowerLineColor(modelLowerPerlColor);
            this.perl.setMarkerColor(modelMarkerColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textStopTime, modelTime);
        }
    }

    @NonNull
    public static HafViewKidsappStartTripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappStartTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.haf_view_kidsapp_start_trip, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewKidsappStartTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappStartTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewKidsappStartTripBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_kidsapp_start_trip, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewKidsappStartTripBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappStartTripBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag differs from this layout's tag, a null tag included, with
        // RuntimeException.
        if (!"layout/haf_view_kidsapp_start_trip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewKidsappStartTripBinding(bindingComponent, view);
    }
}
