/*
 * Binds a contact row with an icon, a name and a phone number to an EmergencyContactViewModel, and
 * forwards clicks on the inner clickable layout to the model's onItemClick. Callers get an
 * instance through inflate or bind, then hand over a model with setModel or setVariable. Each of
 * these sets a bit in mDirtyFlags and asks for a rebind, and the later executeBindings pass clears
 * the flags and copies the model's current values into the views. The model is not observed, so
 * changes inside it reach the views only after setModel runs again or all bindings are
 * invalidated.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.emergencycontact.overview.EmergencyContactViewModel;

public class HafEmergencyContactRowBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts
        sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final ImageView emergencyContactIcon;
    @NonNull
    public final TextView emergencyContactName;
    @NonNull
    public final TextView emergencyContactPhonenumber;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout clickableLayout;
    @Nullable
    private EmergencyContactViewModel model;

    // bit 0: model changed, bit 1: full rebind pending
    private long mDirtyFlags = -1L;

    public HafEmergencyContactRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 as the observed-field count leaves no slots to watch, which is why setModel
        // never registers the model and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Five views are mapped: index 0 is the root layout, 1 the clickable layout, 2 the icon, 3
        // the name and 4 the number. Clearing each tag afterwards leaves the tags free for other
        // use.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
            this.emergencyContactIcon = (ImageView) bindings[2];
            this.emergencyContactIcon.setTag(null);
            this.emergencyContactName = (TextView) bindings[3];
            this.emergencyContactName.setTag(null);
            this.emergencyContactPhonenumber = (TextView) bindings[4];
            this.emergencyContactPhonenumber.setTag(null);
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.clickableLayout = (LinearLayout) bindings[1];
            this.clickableLayout.setTag(null);
        setRootTag(root);
        // One listener with source id 1 is created once and reused. Its clicks go to
        // _internalCallbackOnClick, which ignores the id because this row has a single click
        // target.
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the -1 starting value with the full-rebind bit, so the first executeBindings
        // fills the views and also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwriting instead of OR-ing is enough, because bit 1 on its own is inside both
            // masks that executeBindings tests (0x3 and 0x2).
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a model change that has not been bound yet.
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
            setModel((EmergencyContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before flagging bit 0 so that the rebind reads the new value. A null model
     * is accepted and makes the next pass clear the icon and both texts.
     */
    public void setModel(@Nullable EmergencyContactViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public EmergencyContactViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock. A setModel that races with this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelContactPhoneNumber = null;
        String modelContactName = null;
        android.graphics.drawable.Drawable modelContactPhoto = null;

        // Reading the field once makes every view in this pass come from the same model, even if
        // setModel runs meanwhile.
        EmergencyContactViewModel model = this.model;

        // Example: after setModel only bit 0 is set (0x1), so this block reads photo, name and
        // number and the views are updated. The listener block below is skipped because 0x1 & 0x2
        // is 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.contactPhoneNumber
                    modelContactPhoneNumber = model.getContactPhoneNumber();
                    // read model.contactName
                    modelContactName = model.getContactName();
                    // read model.contactPhoto
                    modelContactPhoto = model.getContactPhoto();
                }
        }

            if ((dirtyFlags & 0x3L) != 0) {

                        android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.emergencyContactIcon, modelContactPhoto);

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyContactName, modelContactName);

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyContactPhonenumber, modelContactPhoneNumber);

            }
            // The listener is attached only on a full rebind. It looks up the model at click time,
            // so a model change needs no new listener.
            if ((dirtyFlags & 0x2L) != 0) {

                    this.clickableLayout.setOnClickListener(this.mCallback2);
            }
    }
    @Nullable
    private final View.OnClickListener mCallback2;
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click before any model is set, or after null was set, does nothing.
        EmergencyContactViewModel model = this.model;
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);

        if (modelJavaLangObjectNull) {

            model.onItemClick();
        }
    }
    @NonNull
    public static HafEmergencyContactRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafEmergencyContactRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafEmergencyContactRowBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_emergency_contact_row, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafEmergencyContactRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafEmergencyContactRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then relies on bind to check the root's tag.
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_emergency_contact_row, null, false), bindingComponent);
    }
    @NonNull
    public static HafEmergencyContactRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafEmergencyContactRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, including one with no
        // tag, fails with a RuntimeException before the constructor runs.
        if (!"layout/haf_emergency_contact_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafEmergencyContactRowBinding(bindingComponent, view);
    }
}
