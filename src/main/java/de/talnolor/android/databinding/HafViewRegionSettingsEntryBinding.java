/*
 * Binds one RegionPushSettings entry to a row with a channel name label and a check box. A
 * settings object passed through setChannelData or setVariable is registered for change reports,
 * marks dirty bit 0x1 and requests a rebind. executeBindings then derives the label, the box's
 * checked state and its enabled flag from that object. When the user toggles the box, the change
 * goes through _internalCallbackOnCheckedChanged to the current object's onEnabledChanged.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.ui.notification.viewmodel.RegionPushSettings;

/**
 * Settings for a specific push-region.
 * Allows enabling/disabling the region-push.
 * The check box is only enabled for supported regions.
 */
public class HafViewRegionSettingsEntryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CheckBox enabledCheckBox;
    @NonNull
    public final TextView textRegionChannelName;
    // variables
    @Nullable
    private RegionPushSettings channelData;
    // listeners
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedCallback;
    // value fields
    private long dirtyFlags = -1L;

    /**
     * mapBindings yields three slots: 0 root, 1 label, 2 check box. The casts must match the views
     * at those slots. invalidateAll then queues the first complete bind, which also installs the
     * checked-change listener.
     */
    public HafViewRegionSettingsEntryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.enabledCheckBox = ((CheckBox) bindings[2]);
        this.enabledCheckBox.setTag(null);
        this.textRegionChannelName = ((TextView) bindings[1]);
        this.textRegionChannelName.setTag(null);
        setRootTag(root);
        // listeners
        this.checkedCallback = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x1 stands for a new settings object or a change to its property 0. Bit 0x2 is the full
     * rebind that also attaches the listener. Setting 0x2 outright replaces the initial -1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
     * Variable id 16 is the only one handled; other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setChannelData((RegionPushSettings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registering first moves change reports to the new object. Bit 0x1 makes the next pass reread
     * enabled, supported and name. With null the box ends up unchecked and disabled, and the label
     * is empty.
     */
    public void setChannelData(@Nullable RegionPushSettings channelData) {
        updateRegistration(0, channelData);
        this.channelData = channelData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public RegionPushSettings getChannelData() {
        return channelData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChannelDataChanged((RegionPushSettings) object, fieldId);
        }
        return false;
    }
    /**
     * Only property 0 triggers a rebind, and it redraws everything this binding shows. Any other
     * property id is ignored and returns false.
     */
    private boolean onChannelDataChanged(RegionPushSettings channelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are taken and cleared under the lock, so changes made during the pass schedule
     * another one. Either bit leads to a full reread, since every shown value comes from the one
     * object.
     */
    @Override
    protected void executeBindings() {
        boolean channelDataChecked = false;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegionPushSettings channelData = this.channelData;
        boolean channelDataEnabled;
        String channelDataChannelName;
        boolean channelDataSupported;

        if ((dirtyFlags & 0x3L) != 0) {
            if (channelData != null) {
                channelDataEnabled = channelData.isEnabled();
                channelDataChannelName = channelData.getChannelName();
                channelDataSupported = channelData.isSupported();
            }
            else {
                channelDataSupported = false;
                channelDataChannelName = null;
                channelDataEnabled = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (channelDataEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        else {
            // When no bit is set nothing is written, so these defaults only give the locals a
            // definite value.
            channelDataSupported = false;
            channelDataChannelName = null;
            channelDataEnabled = false;
        }
        // only checked when enabled and supported
        if ((dirtyFlags & 0x3L) != 0 && channelDataEnabled) {
            channelDataChecked = channelDataSupported;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: enabled true and supported false gives an unchecked, disabled box. Enabled
            // false and supported true gives an unchecked box the user can still click. On the
            // first pass the state is written before the listener exists, so it does not reach
            // onEnabledChanged. On later passes, a checked change written here does fire the
            // callback.
            CompoundButtonBindingAdapter.setChecked(this.enabledCheckBox, channelDataChecked);
            this.enabledCheckBox.setEnabled(channelDataSupported);
            TextViewBindingAdapter.setText(this.textRegionChannelName, channelDataChannelName);
        }
        // The listener is attached only on a full rebind. No inverse listener is passed, so in
        // this binding the box's state reaches the model only through the checked callback.
        if ((dirtyFlags & 0x2L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.enabledCheckBox, checkedCallback, (InverseBindingListener) null);
        }
    }

    /**
     * sourceId is ignored because only one callback exists. The button and new checked state are
     * passed on unchanged. With no settings object the toggle is dropped, but the box keeps its
     * new visual state.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        boolean channelDataJavaLangObjectNull = false;
        RegionPushSettings channelData = this.channelData;

        channelDataJavaLangObjectNull = (channelData) != (null);
        if (channelDataJavaLangObjectNull) {
            channelData.onEnabledChanged(callbackArg_0, callbackArg_1);
        }
    }

    @NonNull
    public static HafViewRegionSettingsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafViewRegionSettingsEntryBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_view_region_settings_entry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_view_region_settings_entry, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewRegionSettingsEntryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view raises
        // RuntimeException.
        if (!"layout/haf_view_region_settings_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewRegionSettingsEntryBinding(bindingComponent, view);
    }
}
