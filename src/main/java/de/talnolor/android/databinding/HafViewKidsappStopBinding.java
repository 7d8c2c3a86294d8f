/*
 * Binds a StopViewModel to a stop row: the name, stop time and realtime text go into TextViews,
 * and colors and line styles for both line segments plus the marker color go into a PerlView. The
 * factories inflate or accept a view, check its tag and construct the binding, which maps five
 * views and marks everything dirty. setModel and the model's field-0 callbacks set dirty bits and
 * request a rebind. executeBindings copies the model's values into the views, and it hides the
 * realtime TextView whenever its text is empty.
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
import de.talnolor.planner.details.StopViewModel;
import de.talnolor.ui.view.perl.PerlView;

public class HafViewKidsappStopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView name;
    @NonNull
    private final TextView rtText;
    @NonNull
    public final PerlView perl;
    @NonNull
    public final TextView textStopTime;
    // variables
    @Nullable
    private StopViewModel model;
    // bit 0x1: model changed, bit 0x2: invalidate all
    private long dirtyFlags = -1L;

    public HafViewKidsappStopBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves observable slot 0 for the model that setModel registers.
        super(bindingComponent, root, 1);
        // Five views are mapped by layout index; a view type that no longer matches its index
        // makes the cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[3];
        this.name.setTag(null);
        this.rtText = (TextView) bindings[4];
        this.rtText.setTag(null);
        this.perl = (PerlView) bindings[2];
        this.perl.setTag(null);
        this.textStopTime = (TextView) bindings[1];
        this.textStopTime.setTag(null);
        setRootTag(root);
        // Requests the initial full bind; the views are written later, in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 replaces earlier bits but still satisfies the 0x3 test, so a full
            // refresh follows.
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
        // Id 53 is the only accepted variable; other ids return false, and a wrong value type
        // throws ClassCastException.
        if (53 == variableId) {
            setModel((StopViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable StopViewModel model) {
        // Moves the change listener to the new model; null stops observation, and the next bind
        // writes default values.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public StopViewModel getModel() {
        return model;
    }

    private boolean onModelChange(StopViewModel model, int fieldId) {
        // Field id 0 is the only one that dirties the binding; other ids return false.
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
                return onModelChange((StopViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so changes made during binding
            // set new bits rather than being cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int javaLangStringModelMarkerColor = 0;
        int modelUpperPerlColor = 0;
        de.talnolor.ui.view.perl.LineStyle modelUpperPerlStyle = null;
        boolean modelRtTextIsNotEmpty = false;
        int modelLowerPerlColor = 0;
        Spannable modelTime = null;
        Spannable modelRtText = null;
        int modelRtTextLength = 0;
        StopViewModel model = this.model;
        de.talnolor.ui.view.perl.LineStyle modelLowerPerlStyle = null;
        int modelRtTextVisibility = 0;
        Spannable modelName = null;
        int modelMarkerColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves the texts and line styles null and the colors 0, and these
                // defaults overwrite the previous values.
                if (model != null) {
                    // read model.markerColor
                    javaLangStringModelMarkerColor = model.getMarkerColor();
                    // read model.upperPerlColor
                    modelUpperPerlColor = model.getUpperPerlColor();
                    // read model.upperPerlStyle
                    modelUpperPerlStyle = model.getUpperPerlStyle();
                    // read model.lowerPerlColor
                    modelLowerPerlColor = model.getLowerPerlColor();
                    // read model.time
                    modelTime = model.getTime();
                    // read model.rtText
                    modelRtText = model.getRtText();
                    // read model.lowerPerlStyle
                    modelLowerPerlStyle = model.getLowerPerlStyle();
                    // read model.name
                    modelName = model.getName();
                }

                // The length defaults to 0 when rtText is null. Null or empty text gives length 0,
                // so rtText becomes GONE; text such as "+3" has length 2 and becomes VISIBLE.
                if (modelRtText != null) {
                    modelRtTextLength = modelRtText.length();
                }
                // read model.rtText.length() > 0
                modelRtTextIsNotEmpty = (modelRtTextLength) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelRtTextIsNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // realtime text is only shown when there is some
            modelRtTextVisibility = modelRtTextIsNotEmpty ? View.VISIBLE : View.GONE;
                // read model.markerColor
                modelMarkerColor = javaLangStringModelMarkerColor;
        }
        // Same 0x3 mask as the read block, so views are written only after fresh values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rtText, modelRtText);
            // A rebind with non-empty realtime text makes a previously hidden view visible again.
            this.rtText.setVisibility(modelRtTextVisibility);
            this.perl.setLowerLineColor(modelLowerPerlColor);
            this.perl.setLowerLineStyle(modelLowerPerlStyle);
            this.perl.setMarkerColor(modelMarkerColor);
            this.perl.setUpperLineColor(modelUpperPerlColor);
            this.perl.setUpperLineStyle(modelUpperPerlStyle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textStopTime, modelTime);
        }
    }

    @NonNull
    public static HafViewKidsappStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.haf_view_kidsapp_stop, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewKidsappStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewKidsappStopBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_kidsapp_stop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewKidsappStopBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappStopBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag, a null tag included, fails with
        // RuntimeException.
        if (!"layout/haf_view_kidsapp_stop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewKidsappStopBinding(bindingComponent, view);
    }
}
