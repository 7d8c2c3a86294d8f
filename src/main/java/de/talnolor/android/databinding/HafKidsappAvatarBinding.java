/*
 * Binds one ImageView to an AvatarSelectionViewModel. setModel stores and observes the model,
 * callbacks from the model set bits in mDirtyFlags, and executeBindings later consumes those bits
 * to push the background, icon and click listener onto the view. Bit 1 means the model was
 * replaced or reported field 0, bit 2 means it reported field 13, and bit 4 is set by
 * invalidateAll to force a full refresh. Every write to mDirtyFlags locks on the binding, and
 * executeBindings reads and clears it in one locked step, so a change that arrives during a pass
 * is kept for the next one. Instances come from the static inflate and bind helpers.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.talnolor.android.arriva.R;
import de.talnolor.planner.kidsapp.avatar.AvatarSelectionViewModel;

public class HafKidsappAvatarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final ImageView kidsappAvatarIcon;
    /**
     * Created on the first pass that has a non-null model and reused after that, so later rebinds
     * update one handler instead of allocating new listeners.
     */
    private AvatarClickHandler selectionHandler;
    @Nullable
    private AvatarSelectionViewModel model;
    /**
     * Starts with every bit set, and the constructor then replaces it with the full-refresh bit 4
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HafKidsappAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observable slot, which setModel fills at index 0 and
        // onFieldChange reads back as localFieldId 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.kidsappAvatarIcon = (ImageView) bindings[0];
        // The tag only served to locate the view during mapBindings, so it is cleared once the
        // field is assigned.
        this.kidsappAvatarIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already selects every update in
            // executeBindings (4 & 7 and 4 & 5 are both nonzero).
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 53 is accepted and routed to setModel; any other id returns false so
        // the caller can tell it was not handled.
        if (53 == variableId) {
            setModel((AvatarSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable AvatarSelectionViewModel model) {
        // Registers the new model for property callbacks in slot 0, which replaces the observer on
        // the previous model, before the field is overwritten.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        // Schedules a pass of executeBindings instead of running it now, so several changes before
        // the pass are applied together.
        super.requestRebind();
    }

    @Nullable
    public AvatarSelectionViewModel getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            // Slot 0 is the model registered in setModel and is the only slot in use, so any other
            // slot reports no change.
            case 0:
                changed = onChangeModel((AvatarSelectionViewModel) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    private boolean onChangeModel(AvatarSelectionViewModel model, int fieldId) {
        // Returning true asks the base class for a rebind; field ids other than 0 and 13 leave the
        // flags alone and return false.
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        Drawable icon = null;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change flagged after this point sets its
            // bits again and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AvatarSelectionViewModel model = this.model;
        Drawable backgroundDrawable;
        AvatarClickHandler clickListener;
        // Mask 7 covers all three bits, so the background is recomputed on any change, while mask
        // 5 (bits 1 and 4) leaves out the field-13 bit: a field-13 change alone refreshes only the
        // background and leaves the icon and click listener as they were.
        if ((dirtyFlags & 7L) != 0L) {
            backgroundDrawable = model != null ? model.getBackgroundDrawable() : null;
            // With a null model, neither the handler nor the icon is touched, so clickListener and
            // icon stay null and the block below clears the listener and the image.
            if ((dirtyFlags & 5L) != 0L && model != null) {
                AvatarClickHandler handler;
                if (selectionHandler == null) {
                    handler = new AvatarClickHandler();
                    selectionHandler = handler;
                } else {
                    handler = selectionHandler;
                }
                // The listener actually installed is whatever setValue returns once the shared
                // handler has been given the current model.
                clickListener = handler.setValue(model);
                icon = model.getIcon();
            } else {
                clickListener = null;
            }
        } else {
            clickListener = null;
            backgroundDrawable = null;
        }
        if ((dirtyFlags & 7L) != 0L) {
            ViewBindingAdapter.setBackground(kidsappAvatarIcon, backgroundDrawable);
        }
        if ((dirtyFlags & 5L) != 0L) {
            kidsappAvatarIcon.setOnClickListener(clickListener);
            ImageViewBindingAdapter.setImageDrawable(kidsappAvatarIcon, icon);
        }
    }

    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafKidsappAvatarBinding) DataBindingUtil.inflate(inflater, R.layout.haf_kidsapp_avatar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsappAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, so the same tag check
        // applies as for an existing view.
        return bind(inflater.inflate(R.layout.haf_kidsapp_avatar, null, false), bindingComponent);
    }

    @NonNull
    public static HafKidsappAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsappAvatarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view is accepted only if its tag equals this layout's marker; a missing or different
        // tag throws, and the message reports the tag it found.
        if (!"layout/haf_kidsapp_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafKidsappAvatarBinding(bindingComponent, view);
    }
}
