/*
 * Binds a single finish TextView to a NavigateItemViewModel: its visibility follows
 * isDoneButtonVisible, and a click calls the model's onDoneClicked. setModel registers the model
 * in observed slot 0. A whole-object change notice from the model then sets bit 0 through
 * onFieldChange and onChangeModel and leads to a rebind without a new setModel call.
 * executeBindings consumes the flags and sets visibility whenever bit 0 or 1 is set; it attaches
 * the click listener only on a full rebind.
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
import android.widget.TextView;

import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;

public class HafKidsNavigateButtonFinishBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts
        sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final TextView kidsNavigateButtonFinish;
    @Nullable
    private NavigateItemViewModel model;

    // bit 0: model changed, bit 1: full rebind pending
    private long mDirtyFlags = -1L;

    public HafKidsNavigateButtonFinishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved here, and setModel fills it through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
            this.kidsNavigateButtonFinish = (TextView) bindings[0];
            this.kidsNavigateButtonFinish.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one in use, so _internalCallbackOnClick never looks at it.
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 on its own triggers both the visibility update and the listener attach in
            // executeBindings.
            mDirtyFlags = 0x2L;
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
        // Registering before the field is stored moves observation from the old model to the new
        // one. Passing null only drops the old registration.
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
        // Slot 0 is the only registered one, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((NavigateItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(NavigateItemViewModel Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the library's id for a change to all properties. A notice naming a
            // single property is not matched here and leaves the button unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults cover the null-model case: visible stays false, so the button becomes
        // INVISIBLE and keeps its space in the layout.
        boolean modelIsDoneButtonVisible = false;
        int kidsNavigateButtonFinishVisibilityVisibleInvisibleGone = 0;

        NavigateItemViewModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.isDoneButtonVisible
                    modelIsDoneButtonVisible = model.isDoneButtonVisible();
                }

            if ((dirtyFlags & 0x3L) != 0) {

                if (modelIsDoneButtonVisible) {
                    dirtyFlags |= 0x8L;
                    }
                else {
                    dirtyFlags |= 0x4L;
                    }
                }

                // Example: isDoneButtonVisible true gives View.VISIBLE (0), and false gives
                // View.INVISIBLE (4); View.GONE is never produced here.
                kidsNavigateButtonFinishVisibilityVisibleInvisibleGone = (modelIsDoneButtonVisible) ? View.VISIBLE : View.INVISIBLE;

        }
            if ((dirtyFlags & 0x2L) != 0) {

                    // The listener is set once per full rebind and reads the model only when
                    // clicked.
                    this.kidsNavigateButtonFinish.setOnClickListener(this.mCallback3);
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // This also runs for bit 0, so a change notice through onChangeModel updates
                // visibility without touching the listener.
                this.kidsNavigateButtonFinish.setVisibility(kidsNavigateButtonFinishVisibilityVisibleInvisibleGone);
            }
    }
    @Nullable
    private final View.OnClickListener mCallback3;
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Without a model, a click is ignored.
        NavigateItemViewModel model = this.model;
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);

        if (modelJavaLangObjectNull) {

            model.onDoneClicked();
        }
    }
    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafKidsNavigateButtonFinishBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_kids_navigate_button_finish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigateButtonFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then leaves the tag check to bind.
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_kids_navigate_button_finish, null, false), bindingComponent);
    }
    @NonNull
    public static HafKidsNavigateButtonFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafKidsNavigateButtonFinishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; otherwise a RuntimeException is thrown
        // and no binding is built.
        if (!"layout/haf_kids_navigate_button_finish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafKidsNavigateButtonFinishBinding(bindingComponent, view);
    }
}
