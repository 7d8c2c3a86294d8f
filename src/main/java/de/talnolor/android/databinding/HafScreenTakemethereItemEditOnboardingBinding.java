/*
 * Binds an onboarding form to a TakeMeThereOnboardingPageViewModel and a TakeMeThereEditActions
 * object. Model values fill the avatar, name input and its hint, location text and its hint,
 * current-position label and page description, and avatar and location clicks go out to the
 * actions. Setters and model callbacks set bits in dirtyFlags and request a rebind, and
 * executeBindings then takes and clears those bits and writes only the views whose masks match.
 * Bit 0x1 stands for the whole model, 0x2 for the actions, 0x4 to 0x200 for single properties, and
 * 0x400 for a full refresh included in every mask.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.planner.kidsapp.onboarding.TakeMeThereOnboardingPageViewModel;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereEditActions;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.ui.view.EditTextBindings;

public class HafScreenTakemethereItemEditOnboardingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Gives the untagged edit-icon view slot 7 in the mapBindings array; slots 0 to 6 come
        // from tagged views, with the page description at 6.
        viewIdMap.put(R.id.kidsapp_avatar_edit_icon, 7);
    }

    @NonNull
    public final TextView buttonTakemethereLocation;
    @NonNull
    public final ErasableEditText inputTakemethereName;
    @NonNull
    public final ImageView kidsappAvatarEditIcon;
    @NonNull
    public final ImageView kidsappAvatarIcon;
    @NonNull
    public final LinearLayout kidsappCurrPosLabelContainer;
    @NonNull
    public final FrameLayout layoutAvatar;
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    private final TextView pageDescriptionView;
    // views end
    @Nullable
    private TakeMeThereEditActions actions;
    @Nullable
    TakeMeThereOnboardingPageViewModel model;
    /**
     * The two click listeners, for avatar and location, are created on the first rebind with
     * non-null actions and reused afterwards, pointed at the current actions through setValue.
     */
    private TakeMeThereViewModelClickJ avatarClickListener;
    private TakeMeThereViewModelClickK locationClickListener;
    // writes text typed into the name input back to the model
    private android.databinding.InverseBindingListener inputNameChangedListener = new TakeMeThereOnboardingNameWatcher(this);
    // bit set of the bindings that still have to be evaluated
    private long dirtyFlags = -1L;

    public HafScreenTakemethereItemEditOnboardingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, which setModel fills through updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Collects 8 views by binding index; every cast below relies on the layout placing that
        // view type at that index.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        this.buttonTakemethereLocation = (TextView) bindings[4];
        this.buttonTakemethereLocation.setTag(null);
        this.inputTakemethereName = (ErasableEditText) bindings[3];
        this.inputTakemethereName.setTag(null);
        this.kidsappAvatarEditIcon = (ImageView) bindings[7];
        this.kidsappAvatarIcon = (ImageView) bindings[2];
        this.kidsappAvatarIcon.setTag(null);
        this.kidsappCurrPosLabelContainer = (LinearLayout) bindings[5];
        this.kidsappCurrPosLabelContainer.setTag(null);
        this.layoutAvatar = (FrameLayout) bindings[1];
        this.layoutAvatar.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.pageDescriptionView = (TextView) bindings[6];
        this.pageDescriptionView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x400, so the first executeBindings fills every view and installs the
        // name text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORs, since 0x400 already lies in every mask that
                // executeBindings tests.
                dirtyFlags = 0x400L;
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
        // Ids 2 and 53 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows this layout lacks that variable.
        if (2 == variableId) {
            setActions((TakeMeThereEditActions) variable);
        }
        else if (53 == variableId) {
            setModel((TakeMeThereOnboardingPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActions(@Nullable TakeMeThereEditActions Actions) {
        // Bit 0x2 is tested only by the 0x402 checks, so new actions refresh the two click
        // listeners without reading the model.
        this.actions = Actions;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public TakeMeThereEditActions getActions() {
        return this.actions;
    }
    public void setModel(@Nullable TakeMeThereOnboardingPageViewModel Model) {
        // Moves the property-change subscription to the new model, so its notifications reach
        // onFieldChange under slot 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public TakeMeThereOnboardingPageViewModel getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; anything else is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onModelPropertyChanged((TakeMeThereOnboardingPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelPropertyChanged(TakeMeThereOnboardingPageViewModel Model, int fieldId) {
        // Gives each model property id its own bit. Id 0 flags the whole model. Traced through the
        // masks: 31 feeds the icon (0x405), 17 the hint colours (0x409), 55 the name hint (0x411),
        // 54 the name (0x421), 42 the location hint (0x441), 43 the location text (0x481), 18 the
        // current-position label (0x501), and 59 the page description (0x601). Unknown ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits under the lock, so changes arriving during the view
        // writes are kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Spannable modelPageDescription = null;
        Spannable modelLocationHint = null;
        int locationHintColor = 0;
        int nameHintColor = 0;
        Drawable modelIcon = null;
        int currentLocationVisibility = 0;
        TakeMeThereEditActions actions = this.actions;
        TakeMeThereViewModelClickK actionsOnLocationClick = null;
        TakeMeThereOnboardingPageViewModel model = this.model;
        TakeMeThereViewModelClickJ actionsOnAvatarClick = null;
        Spannable modelNameHint = null;
        String modelLocationName = null;

        String modelName = null;
        if ((dirtyFlags & 0x402L) != 0) {
                // With null actions both locals stay null, and the setOnClickListener calls below
                // remove the earlier listeners.
                if (actions != null) {
                    actionsOnLocationClick = (((locationClickListener == null) ? (locationClickListener = new TakeMeThereViewModelClickK()) : locationClickListener).setValue(actions));
                    actionsOnAvatarClick = (((avatarClickListener == null) ? (avatarClickListener = new TakeMeThereViewModelClickJ()) : avatarClickListener).setValue(actions));
                }
        }
        // 0x7fd excludes only 0x2, so an actions change alone skips all model reads; a null model
        // leaves every value at its null, false or zero default.
        if ((dirtyFlags & 0x7fdL) != 0) {
            if ((dirtyFlags & 0x409L) != 0) {
                // One flag drives both hint colours: true picks the warning colour resource, false
                // the hint colour, for the location text and the name input.
                boolean modelCheckInputMode = false;
                if (model != null) {
                    // read model.checkInputMode
                    modelCheckInputMode = model.isCheckInputMode();
                }
                if((dirtyFlags & 0x409L) != 0) {
                    if(modelCheckInputMode) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read model.checkInputMode ? @color/haf_text_warning : @color/haf_text_hint
                locationHintColor = modelCheckInputMode ? getColorFromResource(buttonTakemethereLocation, R.color.haf_text_warning) : getColorFromResource(buttonTakemethereLocation, R.color.haf_text_hint);
                // read model.checkInputMode ? @color/haf_text_warning : @color/haf_text_hint
                nameHintColor = modelCheckInputMode ? getColorFromResource(inputTakemethereName, R.color.haf_text_warning) : getColorFromResource(inputTakemethereName, R.color.haf_text_hint);
            }
            if ((dirtyFlags & 0x501L) != 0) {
                // false gives 8 (View.GONE), so the hidden label takes no space in the layout.
                boolean modelCurrentLocation = false;
                if (model != null) {
                    // read model.currentLocation
                    modelCurrentLocation = model.isCurrentLocation();
                }
                if((dirtyFlags & 0x501L) != 0) {
                    if(modelCurrentLocation) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read model.currentLocation ? View.VISIBLE : View.GONE
                currentLocationVisibility = modelCurrentLocation ? 0 : 8;
            }
            // The description and both hints are Spannable, so any styling spans the model builds
            // reach the views unchanged.
            if ((dirtyFlags & 0x601L) != 0) {
                if (model != null) {
                    // read model.pageDescription
                    modelPageDescription = model.getPageDescription();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (model != null) {
                    // read model.locationHint
                    modelLocationHint = model.getLocationHint();
                }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (model != null) {
                    // read model.icon
                    modelIcon = model.getIcon();
                }
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (model != null) {
                    // read model.locationName
                    modelLocationName = model.getLocationName();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (model != null) {
                    // read model.nameHint
                    modelNameHint = model.getNameHint();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
            }
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // A null location hint, for example from a null model, clears the hint on the location
            // text.
            this.buttonTakemethereLocation.setHint(modelLocationHint);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.buttonTakemethereLocation.setOnClickListener(actionsOnLocationClick);
            this.layoutAvatar.setOnClickListener(actionsOnAvatarClick);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTakemethereLocation, modelLocationName);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.buttonTakemethereLocation.setHintTextColor(locationHintColor);
            this.inputTakemethereName.setEditTextColorHint(nameHintColor);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // The name hint goes through ErasableEditText's own method rather than a plain
            // setHint.
            this.inputTakemethereName.setEditTextHint(modelNameHint);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.inputTakemethereName.setText(modelName);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Attached only on a full refresh (0x400), not on each property change; the before, on
            // and after text hooks stay null.
            EditTextBindings.setTextWatcher(this.inputTakemethereName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputNameChangedListener);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.kidsappAvatarIcon, modelIcon);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.kidsappCurrPosLabelContainer.setVisibility(currentLocationVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Writes the model's page description into the description view that only this layout
            // maps.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pageDescriptionView, modelPageDescription);
        }
    }
    @NonNull
    public static HafScreenTakemethereItemEditOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereItemEditOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafScreenTakemethereItemEditOnboardingBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_screen_takemethere_item_edit_onboarding, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenTakemethereItemEditOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereItemEditOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then verifies and wraps
        // the root through bind.
        return bind(inflater.inflate(R.layout.haf_screen_takemethere_item_edit_onboarding, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenTakemethereItemEditOnboardingBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereItemEditOnboardingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, or none, throws a
        // RuntimeException that names the tag it found.
        if (!"layout/haf_screen_takemethere_item_edit_onboarding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenTakemethereItemEditOnboardingBinding(bindingComponent, view);
    }
}
