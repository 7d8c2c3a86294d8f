/*
 * Binds an initials-editing layout, an icon ImageView and an EditText, to a
 * TakeMeThereInitialsEditModel. The model sits in listener slot 0; its notifications set bits in a
 * dirty-flag mask. executeBindings snapshots and clears that mask, re-reads only the affected
 * properties and writes them to the two views. A missing icon falls back to a placeholder
 * drawable, and a text-change handler from a lazily created TakeMeThereInitialsBinder is attached
 * to the EditText whenever the model is replaced or fully refreshed. The static inflate and bind
 * overloads create the instance from an inflater or from an inflated root whose tag matches the
 * layout.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereInitialsEditModel;

public class HafScreenTakemethereInitialsEditBinding extends android.databinding.ViewDataBinding {


    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 model replaced or wholly changed, 0x2 icon changed, 0x4 initials changed, 0x8 full
     * rebind; 0x10 and 0x20 are only set inside executeBindings. Starting at -1 marks everything
     * until the constructor's invalidateAll runs.
     */
    private  long mDirtyFlags = -1L;
    @NonNull
    private final ImageView mIconView;
    @NonNull
    private final EditText mInitialsEdit;
    @Nullable
    private TakeMeThereInitialsEditModel model;
    @NonNull
    private final LinearLayout mRootView;
    /**
     * Created on first use in executeBindings and kept, so every later model swap calls bind on
     * the same instance.
     */
    private TakeMeThereInitialsBinder mInitialsBinder;

    public HafScreenTakemethereInitialsEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One listener slot, id 0 for the model, and three tagged views mapped at indexes 0 to 2.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRootView = ((LinearLayout) bindings[0]);
        this.mRootView.setTag(null);
        this.mIconView = ((ImageView) bindings[1]);
        this.mIconView.setTag(null);
        this.mInitialsEdit = ((EditText) bindings[2]);
        this.mInitialsEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings (0xb, 0xd, 0x9), so it
                // refreshes the icon, the text and the text-change handler.
                mDirtyFlags = 0x8L;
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
        // Only variable id 53 is handled, with an unchecked cast to the model type; other ids
        // return false.
        if (53 == variableId) {
            setModel((TakeMeThereInitialsEditModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TakeMeThereInitialsEditModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            // 0x1 is in every mask, so a new model rewrites the icon, the text and the text-change
            // handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public TakeMeThereInitialsEditModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TakeMeThereInitialsEditModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(TakeMeThereInitialsEditModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes arriving during this pass schedule
            // another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        String modelInitials = null;
        Drawable modelIcon = null;
        TakeMeThereInitialsEditModel model = this.model;
        TakeMeThereInitialsBinder bindingModelTakeMeThereInitialsEditModelCustomBinder = null;
            boolean modelIconJavaLangObjectNull = false;


            if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {

                        if (model != null) {
                            // read model.initials
                            modelInitials = model.getInitials();
                        }
                }
                if ((dirtyFlags & 0x9L) != 0) {

                        if (model != null) {
                            // read TakeMeThereInitialsBinder.bind(model)
                            bindingModelTakeMeThereInitialsEditModelCustomBinder = mInitialsBinder == null ? (mInitialsBinder = new TakeMeThereInitialsBinder()) : mInitialsBinder;
                            // The value bind returns becomes the on-text-changed handler installed
                            // below; it is rebuilt only on model swap, field id 0 or a full
                            // rebind, not on icon or text changes.
                            bindingModelTakeMeThereInitialsEditModelCustomBinder = bindingModelTakeMeThereInitialsEditModelCustomBinder.bind(model);
                        }
                }

                        // With a null model modelIcon stays null here, so the placeholder drawable
                        // is shown.
                        if ((dirtyFlags & 0xbL) != 0) {

                                if (model != null) {
                                    // read model.icon
                                    modelIcon = model.getIcon();
                                }

                                // read model.icon == null
                                modelIconJavaLangObjectNull = (modelIcon) == (null);
                                if((dirtyFlags & 0xbL) != 0) {
                                    if(modelIconJavaLangObjectNull) {
                                            dirtyFlags |= 0x20L;
                                    }
                                    else {
                                            dirtyFlags |= 0x10L;
                                    }
                                }

                        if ((dirtyFlags & 0xbL) != 0) {

                                // fall back to the placeholder when the model has no icon
                                modelIcon = modelIconJavaLangObjectNull ? getDrawableFromResource(mIconView, R.drawable.haf_emoji_placeholder) : modelIcon;
                        }
                }

        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mIconView, modelIcon);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mInitialsEdit, modelInitials);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Only the on-text-changed slot is filled; the other callbacks are null, and with a
            // null model the handler itself is null too.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mInitialsEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, bindingModelTakeMeThereInitialsEditModelCustomBinder, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
    }
    @NonNull
    public static HafScreenTakemethereInitialsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereInitialsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only if attachToRoot is set,
        // and returns its binding cast to this type.
        return (HafScreenTakemethereInitialsEditBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_screen_takemethere_initials_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenTakemethereInitialsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereInitialsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the root through bind so the tag check applies.
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_screen_takemethere_initials_edit, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenTakemethereInitialsEditBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereInitialsEditBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root inflated from any other layout lacks this tag and fails with a RuntimeException
        // naming the tag found.
        if (!"layout/haf_screen_takemethere_initials_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenTakemethereInitialsEditBinding(bindingComponent, view);
    }
}
