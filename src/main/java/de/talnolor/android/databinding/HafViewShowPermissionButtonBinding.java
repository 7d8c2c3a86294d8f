/*
 * Binds a ShowPermissionButtonModel to a row with an icon, name, description, an on/off label and
 * a separator line. The model arrives through setPermissionData or setVariable. Its change reports
 * for properties 0, 57, 58 and 40 each set their own dirty bit, so executeBindings refreshes only
 * the views tied to the changed property. The full-rebind bit set by invalidateAll lies inside
 * every mask and redraws the whole row. No listeners are installed, so the row shows state without
 * sending any back.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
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
import de.talnolor.ui.view.ShowPermissionButtonModel;

/**
 * Widget for on/off permission setting.
 * Shows the icon, name and description of the permission and the current
 * setting status to the user.
 */
public class HafViewShowPermissionButtonBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @NonNull
    private final View separator;

    @NonNull
    private final LinearLayout rootLayout;


    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    // views
    @NonNull
    public final TextView permissionButtonDescription;
    @NonNull
    public final ImageView permissionButtonIcon;
    @NonNull
    public final TextView permissionButtonName;
    @NonNull
    public final TextView permissionButtonOnoff;
    // variables
    @Nullable
    private ShowPermissionButtonModel permissionData;
    // value fields
    private long dirtyFlags = -1L;

    /**
     * mapBindings yields six slots: 0 root, 1 icon, 2 name, 3 on/off label, 4 description, 5
     * separator. Each cast must match the view at that slot. invalidateAll then queues the first
     * complete bind.
     */
    public HafViewShowPermissionButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separator = (View) bindings[5];
        this.separator.setTag(null);
        this.permissionButtonDescription = (TextView)bindings[4];
        this.permissionButtonDescription.setTag(null);
        this.permissionButtonIcon = (ImageView)bindings[1];
        this.permissionButtonIcon.setTag(null);
        this.permissionButtonName = (TextView)bindings[2];
        this.permissionButtonName.setTag(null);
        this.permissionButtonOnoff = (TextView)bindings[3];
        this.permissionButtonOnoff.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit map: 0x1 is a new model or property 0, 0x2 is property 57, 0x4 is property 58, 0x8 is
     * property 40, and 0x10 is a full rebind. Each mask in executeBindings joins 0x1 and 0x10 with
     * at most one property bit, for example 0x13 for the on/off text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Variable id 60 is the only one handled; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setPermissionData((ShowPermissionButtonModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registering first moves change reports from the previous model to this one. Bit 0x1 lies
     * inside every mask, so a new model, or null, redraws every view.
     */
    public void setPermissionData(@Nullable ShowPermissionButtonModel permissionData) {
        updateRegistration(0, permissionData);
        this.permissionData = permissionData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Nullable
    public ShowPermissionButtonModel getPermissionData() {
        return permissionData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPermissionDataChanged((ShowPermissionButtonModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 0 counts as a change to the whole model. Property 57 refreshes only the on/off
     * text, 58 only its color, and 40 only the separator visibility. Unlisted ids return false and
     * cause no rebind.
     */
    private boolean onPermissionDataChanged(ShowPermissionButtonModel permissionData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so a report that arrives mid-pass schedules
     * another pass. Example: after property 58 alone, dirtyFlags is 0x4. It passes 0x1f and 0x15
     * but not 0x11, 0x13 or 0x19, so only setTextColor runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String permissionButtonOnoffAndroidStringHaf_settings_permissions_onPermissionButtonOnoffAndroidStringHaf_settings_permissions_off = null;
        String permissionDataPermissionDescription = null;
        int permissionDataOnOffColor = 0;
        ShowPermissionButtonModel permissionData = this.permissionData;
        int permissionButtonSeparatorAndroidViewViewGONEAndroidViewViewVISIBLE;
        Drawable permissionDataPermissionIcon;
        String permissionDataPermissionName;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Name, description and icon depend on no single property, only on a new model or a
            // full rebind. With a null model all three are cleared.
            if ((dirtyFlags & 0x11L) != 0 && permissionData != null) {
                permissionDataPermissionDescription = permissionData.getPermissionDescription();
                permissionDataPermissionName = permissionData.getPermissionName();
                permissionDataPermissionIcon = permissionData.getPermissionIcon();
            }
            else {
                permissionDataPermissionDescription = null;
                permissionDataPermissionName = null;
                permissionDataPermissionIcon = null;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                boolean permissionDataOnOff;
                if (permissionData != null) {
                    permissionDataOnOff = permissionData.getOnOff();
                }
                else {
                    // A missing model reads as off, so the label shows the off string rather than
                    // being empty.
                    permissionDataOnOff = false;
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (permissionDataOnOff) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The string is looked up through the label view's own resources on each pass
                // where the state may have changed. Example: getOnOff true selects
                // haf_settings_permissions_on.
                permissionButtonOnoffAndroidStringHaf_settings_permissions_onPermissionButtonOnoffAndroidStringHaf_settings_permissions_off = permissionDataOnOff
                        ? permissionButtonOnoff.getResources().getString(R.string.haf_settings_permissions_on)
                        : permissionButtonOnoff.getResources().getString(R.string.haf_settings_permissions_off);
            }
            // With a null model the color stays 0. setTextColor takes that as a fully transparent
            // color, so the label text cannot be seen.
            if ((dirtyFlags & 0x15L) != 0 && permissionData != null) {
                permissionDataOnOffColor = permissionData.getOnOffColor();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                boolean androidDatabindingViewDataBindingSafeUnboxPermissionDataLastEntry;
                if (permissionData != null) {
                    androidDatabindingViewDataBindingSafeUnboxPermissionDataLastEntry = permissionData.getLastEntry();
                }
                else {
                    // A missing model counts as not the last entry, so the separator stays
                    // visible.
                    androidDatabindingViewDataBindingSafeUnboxPermissionDataLastEntry = false;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxPermissionDataLastEntry) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // the last entry has no separator
                permissionButtonSeparatorAndroidViewViewGONEAndroidViewViewVISIBLE = androidDatabindingViewDataBindingSafeUnboxPermissionDataLastEntry ? View.GONE : View.VISIBLE;
            }
            else {
                // 0 is the value of View.VISIBLE. It is never applied here, because the separator
                // is written only under mask 0x19, which also selects the branch above.
                permissionButtonSeparatorAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
            }
        }
        else {
            // No bit set means no view is written below; these assignments only give the locals a
            // definite value.
            permissionButtonOnoffAndroidStringHaf_settings_permissions_onPermissionButtonOnoffAndroidStringHaf_settings_permissions_off = null;
            permissionDataPermissionName = null;
            permissionDataOnOffColor = 0;
            permissionDataPermissionIcon = null;
            permissionButtonSeparatorAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        }

        // Each group of views is written only when its mask matches, mirroring the reads above, so
        // a single property report touches as few views as possible.
        if ((dirtyFlags & 0x19L) != 0) {
            this.separator.setVisibility(permissionButtonSeparatorAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.permissionButtonDescription, permissionDataPermissionDescription);
            ImageViewBindingAdapter.setImageDrawable(this.permissionButtonIcon, permissionDataPermissionIcon);
            TextViewBindingAdapter.setText(this.permissionButtonName, permissionDataPermissionName);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.permissionButtonOnoff, permissionButtonOnoffAndroidStringHaf_settings_permissions_onPermissionButtonOnoffAndroidStringHaf_settings_permissions_off);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.permissionButtonOnoff.setTextColor(permissionDataOnOffColor);
        }
    }

    /**
     * This form and the four-argument one go through DataBindingUtil, which can attach the row to
     * a parent. The inflater-only forms inflate detached and then check the root tag in bind.
     */
    @NonNull
    public static HafViewShowPermissionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewShowPermissionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafViewShowPermissionButtonBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_view_show_permission_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewShowPermissionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewShowPermissionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_view_show_permission_button, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewShowPermissionButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewShowPermissionButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other view, including an
        // untagged one, raises RuntimeException before construction.
        if (!"layout/haf_view_show_permission_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewShowPermissionButtonBinding(bindingComponent, view);
    }
}
