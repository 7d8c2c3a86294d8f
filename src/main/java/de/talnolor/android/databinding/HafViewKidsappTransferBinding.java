/*
 * Binds a TransferViewModel to the transfer row: the model's drawable goes into an ImageView, a
 * walk-or-transfer label into a TextView, and the upper and lower line colors into a PerlView. The
 * inflate and bind factories build the instance, and its constructor maps four views and marks
 * everything dirty. setModel and the model's field-0 callbacks set dirty bits and request a
 * rebind. executeBindings reads the model, picks the label string from resources according to
 * isWalk, and writes the views.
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
import de.talnolor.planner.details.TransferViewModel;
import de.talnolor.ui.view.perl.PerlView;

public class HafViewKidsappTransferBinding extends ViewDataBinding {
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
    private final TextView label;
    @NonNull
    public final PerlView perl;
    // variables
    @Nullable
    private TransferViewModel model;
    // bit 0x1: model changed, bit 0x2: invalidate all
    private long dirtyFlags = -1L;

    public HafViewKidsappTransferBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, holds the model that setModel registers.
        super(bindingComponent, root, 1);
        // Four views are mapped by layout index; if the layout's view types stop matching these
        // indexes, the casts throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[3];
        this.label.setTag(null);
        this.perl = (PerlView) bindings[2];
        this.perl.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the view values are written in executeBindings, not here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces any earlier bits yet passes the 0x3 test, so every view is rewritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, the initial -1L included, means a rebind is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 53 is taken; other ids return false, and a value that is not a TransferViewModel
        // throws ClassCastException.
        if (53 == variableId) {
            setModel((TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TransferViewModel model) {
        // Swaps the slot-0 listener to the new model; with null nothing is observed.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public TransferViewModel getModel() {
        return model;
    }

    private boolean onModelChange(TransferViewModel model, int fieldId) {
        // Only field id 0 sets the dirty bit; other ids return false and trigger no rebind.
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
                return onModelChange((TransferViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps a change made during binding for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelIsWalkLabelText = null;
        boolean modelIsWalk = false;
        int modelUpperPerlColor = 0;
        int modelLowerPerlColor = 0;
        TransferViewModel model = this.model;
        Drawable modelIconDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model isWalk stays false, the drawable stays null and both colors
                // stay 0.
                if (model != null) {
                    // read model.isWalk
                    modelIsWalk = model.isWalk();
                    // read model.iconDrawable
                    modelIconDrawable = model.getIconDrawable();
                    // read model.upperPerlColor
                    modelUpperPerlColor = model.getUpperPerlColor();
                    // read model.lowerPerlColor
                    modelLowerPerlColor = model.getLowerPerlColor();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsWalk) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // The label follows isWalk: true loads haf_kids_walk and false loads
            // haf_kids_transfer. A null model therefore shows the transfer text, read through the
            // label view's own resources.
            if(modelIsWalk) {
                    modelIsWalkLabelText = label.getResources().getString(R.string.haf_kids_walk);
            }
            else {
                    modelIsWalkLabelText = label.getResources().getString(R.string.haf_kids_transfer);
            }
        }
        // Runs whenever the read block ran, so the icon, label and line colors are always written
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, modelIconDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelIsWalkLabelText);
            this.perl.setLowerLineColor(modelLowerPerlColor);
            this.perl.setUpperLineColor(modelUpperPerlColor);
        }
    }

    @NonNull
    public static HafViewKidsappTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.haf_view_kidsapp_transfer, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewKidsappTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewKidsappTransferBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_kidsapp_transfer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewKidsappTransferBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewKidsappTransferBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, a null tag included, fails with
        // RuntimeException.
        if (!"layout/haf_view_kidsapp_transfer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewKidsappTransferBinding(bindingComponent, view);
    }
}
