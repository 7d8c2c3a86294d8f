/*
 * Drives a MagicalTransitionLayout from a NavigateItemViewModel. The layout receives the model
 * itself and a current layout number of 1 or 2, chosen from the model's expanded state. setModel
 * registers the model, so notices for the whole model or for field id 27 set dirty bits via
 * onFieldChange and onChangeModel, and executeBindings applies them later. A model is handed to
 * the layout only when bit 0 or 2 is set, while an expanded-state notice only re-selects the
 * layout number.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;
import de.talnolor.ui.view.MagicalTransitionLayout;

public class HafKidsNavigatePageBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts
        sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final MagicalTransitionLayout transitionLayout;
    @Nullable
    private NavigateItemViewModel model;

    // bit 0: model changed, bit 1: model.expanded changed, bit 2: full rebind pending
    private long mDirtyFlags = -1L;

    public HafKidsNavigatePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved, and setModel uses it.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
            this.transitionLayout = (MagicalTransitionLayout) bindings[0];
            this.transitionLayout.setTag(null);
        setRootTag(root);
        // Puts the full-rebind bit in place of the -1 start value, so the first pass both picks a
        // layout number and hands over the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-rebind bit in this binding, and both masks in executeBindings (0x7
            // and 0x5) include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53 is the id of the "model" variable
        if (53 == variableId) {
            setModel((NavigateItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable NavigateItemViewModel Model) {
        // Moves observation to the new model; null just ends observation of the previous one.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public NavigateItemViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((NavigateItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(NavigateItemViewModel Model, int fieldId) {
        switch (fieldId) {
            // Id 0 marks the whole model as changed, which is handled like setting a new model.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 27 sets bit 1 only, so the next pass calls setCurrentLayout but skips
            // setModel on the layout.
            case 27: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a notice arriving during this pass sets
            // new bits for a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int transitionLayoutViewLayoutNotExpanded12 = 0;
        boolean modelExpanded = false;
        boolean modelJavaLangObjectNullModelIsExpanded = false;

        // Reading the field once makes the layout number and the handed-over model come from the
        // same object.
        NavigateItemViewModel model = this.model;

        // Example: an expanded model gives layout 2. When it later reports false through id 27,
        // only bit 1 is set (0x2). 0x2 & 0x7 is non-zero, so the layout switches to 1, while 0x2 &
        // 0x5 is 0, so setModel is not repeated.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.expanded
                    modelExpanded = model.isExpanded();
                }

                modelJavaLangObjectNullModelIsExpanded = (modelExpanded) != (false);
            if ((dirtyFlags & 0x7L) != 0) {
                if(modelJavaLangObjectNullModelIsExpanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // layout 1 when collapsed or without a model, layout 2 when expanded
                transitionLayoutViewLayoutNotExpanded12 = ((modelJavaLangObjectNullModelIsExpanded) ? (2) : (1));
        }

            if ((dirtyFlags & 0x7L) != 0) {

                this.transitionLayout.setCurrentLayout(transitionLayoutViewLayoutNotExpanded12);
            }
        // Mask 0x5 covers bits 0 and 2 only, so expanded-state notices never reach this call.
        if ((dirtyFlags & 0x5L) != 0) {

                this.transitionLayout.setModel(model);
        }
    }
    @NonNull
    public static HafKidsNavigatePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigatePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafKidsNavigatePageBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_kids_navigate_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafKidsNavigatePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigatePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached; bind then verifies the root's tag.
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_kids_navigate_page, null, false), bindingComponent);
    }
    @NonNull
    public static HafKidsNavigatePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigatePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout's binding tag is rejected with a RuntimeException.
        if (!"layout/haf_kids_navigate_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafKidsNavigatePageBinding(bindingComponent, view);
    }
}
