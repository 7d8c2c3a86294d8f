/*
 * Binds an edit form to a KidsAppTakeMeThereItemEditModel and a TakeMeThereEditActions object:
 * model values go into the avatar, name input, location text, current-position label and delete
 * and save buttons, and clicks go out to the actions. Setters and model property callbacks only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose masks match. Bit 0x1 means the whole model, 0x2 the actions,
 * 0x4 to 0x200 single model properties, and 0x400 a full refresh that every mask includes. The
 * static inflate and bind methods build an instance, and bind accepts only a root that carries
 * this layout's tag.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereItemEditModel;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereEditActions;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.ui.view.EditTextBindings;

public class HafScreenTakemethereItemEditKidsappBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Gives the edit-icon view, which has no binding tag, slot 8 in the array that mapBindings
        // returns; slots 0 to 7 come from tagged views, which is why the constructor does not
        // clear this view's tag.
        viewIdMap.put(R.id.kidsapp_avatar_edit_icon, 8);
    }

    @NonNull
    public final Button buttonDelete;
    @NonNull
    public final Button buttonSave;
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
    // views end
    @Nullable
    private TakeMeThereEditActions actions;
    @Nullable
    KidsAppTakeMeThereItemEditModel model;
    /**
     * Each click listener is created on the first rebind that has non-null actions and is then
     * reused, with setValue pointing it at the current actions.
     */
    private TakeMeThereViewModelClickF avatarClickListener;
    private TakeMeThereViewModelClickG deleteClickListener;
    private TakeMeThereViewModelClickH saveClickListener;
    private TakeMeThereViewModelClickI locationClickListener;
    // writes text typed into the name input back to the model
    private android.databinding.InverseBindingListener inputNameChangedListener = new KidsAppTakeMeThereNameWatcher(this);
    // bit set of the bindings that still have to be evaluated
    private long dirtyFlags = -1L;

    public HafScreenTakemethereItemEditKidsappBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setModel fills through updateRegistration(0,
        // ...) and onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1);
        // Collects the 9 views by binding index; each cast below relies on the layout placing that
        // view type at that index, and a mismatch fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        this.buttonDelete = (Button) bindings[7];
        this.buttonDelete.setTag(null);
        this.buttonSave = (Button) bindings[6];
        this.buttonSave.setTag(null);
        this.buttonTakemethereLocation = (TextView) bindings[4];
        this.buttonTakemethereLocation.setTag(null);
        this.inputTakemethereName = (ErasableEditText) bindings[3];
        this.inputTakemethereName.setTag(null);
        this.kidsappAvatarEditIcon = (ImageView) bindings[8];
        this.kidsappAvatarIcon = (ImageView) bindings[2];
        this.kidsappAvatarIcon.setTag(null);
        this.kidsappCurrPosLabelContainer = (LinearLayout) bindings[5];
        this.kidsappCurrPosLabelContainer.setTag(null);
        this.layoutAvatar = (FrameLayout) bindings[1];
        this.layoutAvatar.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x400, so the first executeBindings fills every view and also
        // installs the name text watcher, which only a full refresh does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x400 already lies inside every mask that
                // executeBindings tests, so any other pending bit adds nothing.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means at least one view may still show old data; executeBindings clears
            // all bits in one step.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 53 are the same ids setActions and setModel pass to notifyPropertyChanged; any
        // other id returns false, telling the caller this layout has no such variable.
        if (2 == variableId) {
            setActions((TakeMeThereEditActions) variable);
        }
        else if (53 == variableId) {
            setModel((KidsAppTakeMeThereItemEditModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActions(@Nullable TakeMeThereEditActions Actions) {
        // Bit 0x2 is tested only by the 0x402 checks, so a new actions object refreshes the four
        // click listeners and skips every model read.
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
    public void setModel(@Nullable KidsAppTakeMeThereItemEditModel Model) {
        // Moves the property-change subscription to the new model, so its later notifications
        // arrive in onFieldChange under slot 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            // 0x1 lies in every model mask, so replacing the model re-reads and rewrites all
            // model-driven views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public KidsAppTakeMeThereItemEditModel getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is registered; a notification for any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onModelPropertyChanged((KidsAppTakeMeThereItemEditModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelPropertyChanged(KidsAppTakeMeThereItemEditModel Model, int fieldId) {
        // Maps each model property id to its own bit, so one property change rebinds only the
        // views that read it. Id 0 flags the whole model. Traced through the masks: 31 feeds the
        // icon (0x405), 54 the name (0x409), 17 the hint colours (0x411), 43 the location text
        // (0x421), 18 the current-position label (0x441), 14 and 35 the save button (0x581), and
        // 20 the delete button (0x601). Unknown ids return false and set nothing.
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
        else if (fieldId == 54) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits under the lock, so a change that arrives while the
        // views are being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelName = null;
        int locationHintColor = 0;
        int nameHintColor = 0;
        int deleteAvailableVisibility = 0;
        String modelLocationName = null;
        boolean modelInputComplete = false;
        TakeMeThereEditActions actions = this.actions;
        Drawable modelIcon = null;
        int currentLocationVisibility = 0;
        TakeMeThereViewModelClickF actionsOnAvatarClick = null;
        TakeMeThereViewModelClickI actionsOnLocationClick = null;
        TakeMeThereViewModelClickG actionsOnDeleteClick = null;
        boolean modelChanged = false;
        TakeMeThereViewModelClickH actionsOnSaveClick = null;
        KidsAppTakeMeThereItemEditModel model = this.model;

        // With null actions the four locals stay null, and the setOnClickListener calls below then
        // pass null, which removes the listeners set earlier.
        if ((dirtyFlags & 0x402L) != 0) {
                if (actions != null) {
                    actionsOnAvatarClick = (((avatarClickListener == null) ? (avatarClickListener = new TakeMeThereViewModelClickF()) : avatarClickListener).setValue(actions));
                    actionsOnLocationClick = (((locationClickListener == null) ? (locationClickListener = new TakeMeThereViewModelClickI()) : locationClickListener).setValue(actions));
                    actionsOnDeleteClick = (((deleteClickListener == null) ? (deleteClickListener = new TakeMeThereViewModelClickG()) : deleteClickListener).setValue(actions));
                    actionsOnSaveClick = (((saveClickListener == null) ? (saveClickListener = new TakeMeThereViewModelClickH()) : saveClickListener).setValue(actions));
                }
        }
        // 0x7fd covers every bit except 0x2, so a change to the actions alone skips all model
        // reads. With a null model each read keeps its default: null text and icon, false flags.
        if ((dirtyFlags & 0x7fdL) != 0) {
            if ((dirtyFlags & 0x411L) != 0) {
                // Both hint colours come from this one flag: true picks the warning colour
                // resource, false the hint colour, for the location text and the name input alike.
                boolean modelCheckInputMode = false;
                if (model != null) {
                    // read model.checkInputMode
                    modelCheckInputMode = model.isCheckInputMode();
                }
                if((dirtyFlags & 0x411L) != 0) {
                    if(modelCheckInputMode) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read model.checkInputMode ? @color/haf_text_warning : @color/haf_text_hint
                locationHintColor = modelCheckInputMode ? getColorFromResource(buttonTakemethereLocation, R.color.haf_text_warning) : getColorFromResource(buttonTakemethereLocation, R.color.haf_text_hint);
                // read model.checkInputMode ? @color/haf_text_warning : @color/haf_text_hint
                nameHintColor = modelCheckInputMode ? getColorFromResource(inputTakemethereName, R.color.haf_text_warning) : getColorFromResource(inputTakemethereName, R.color.haf_text_hint);
            }
            // true gives 0 (View.VISIBLE) and false gives 4 (View.INVISIBLE), which hides the
            // label but keeps its space in the layout.
            if ((dirtyFlags & 0x441L) != 0) {
                boolean modelCurrentLocation = false;
                if (model != null) {
                    // read model.currentLocation
                    modelCurrentLocation = model.isCurrentLocation();
                }
                if((dirtyFlags & 0x441L) != 0) {
                    if(modelCurrentLocation) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // read model.currentLocation ? View.VISIBLE : View.INVISIBLE
                currentLocationVisibility = modelCurrentLocation ? 0 : 4;
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (model != null) {
                    // read model.icon
                    modelIcon = model.getIcon();
                }
            }
            // The save button depends on two properties, changed and inputComplete, whose bits
            // 0x80 and 0x100 both sit in mask 0x581.
            if ((dirtyFlags & 0x581L) != 0) {
                if (model != null) {
                    // read model.changed
                    modelChanged = model.isChanged();
                }
                if((dirtyFlags & 0x581L) != 0) {
                    if(modelChanged) {
                            // Marks changed as true so the 0x40000 test below reads inputComplete;
                            // when changed is false, inputComplete is never read.
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (model != null) {
                    // read model.locationName
                    modelLocationName = model.getLocationName();
                }
            }
            // false gives 8 (View.GONE), so a hidden delete button takes no space.
            if ((dirtyFlags & 0x601L) != 0) {
                boolean modelDeleteAvailable = false;
                if (model != null) {
                    // read model.deleteAvailable
                    modelDeleteAvailable = model.isDeleteAvailable();
                }
                if((dirtyFlags & 0x601L) != 0) {
                    if(modelDeleteAvailable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read model.deleteAvailable ? View.VISIBLE : View.GONE
                deleteAvailableVisibility = modelDeleteAvailable ? 0 : 8;
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            if (model != null) {
                // read model.inputComplete
                modelInputComplete = model.isInputComplete();
            }
        }
        // Save is enabled only when the model reports both a change and complete input:
        // changed=true with inputComplete=true enables it, changed=true with inputComplete=false
        // disables it, and changed=false or a null model disables it whatever inputComplete says.
        if ((0x581L & dirtyFlags) != 0) {

                // read model.changed ? model.inputComplete : false
                modelInputComplete = modelChanged ? modelInputComplete : false;
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.buttonDelete.setOnClickListener(actionsOnDeleteClick);
            this.buttonSave.setOnClickListener(actionsOnSaveClick);
            this.buttonTakemethereLocation.setOnClickListener(actionsOnLocationClick);
            this.layoutAvatar.setOnClickListener(actionsOnAvatarClick);
        }
        // Each write below runs only when its mask matches the read above, so a skipped block
        // leaves the view with the value it already had.
        if ((dirtyFlags & 0x601L) != 0) {
            this.buttonDelete.setVisibility(deleteAvailableVisibility);
        }
        if ((dirtyFlags & 0x581L) != 0) {
            this.buttonSave.setEnabled(modelInputComplete);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTakemethereLocation, modelLocationName);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.buttonTakemethereLocation.setHintTextColor(locationHintColor);
            this.inputTakemethereName.setEditTextColorHint(nameHintColor);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.inputTakemethereName.setText(modelName);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only on a full refresh (0x400), so the watcher is attached when the binding is
            // first filled or fully invalidated rather than on every change; the before, on and
            // after text hooks are passed as null.
            EditTextBindings.setTextWatcher(this.inputTakemethereName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputNameChangedListener);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.kidsappAvatarIcon, modelIcon);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.kidsappCurrPosLabelContainer.setVisibility(currentLocationVisibility);
        }
    }
    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds for the app.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafScreenTakemethereItemEditKidsappBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_screen_takemethere_item_edit_kidsapp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then checks and wraps
        // it through bind.
        return bind(inflater.inflate(R.layout.haf_screen_takemethere_item_edit_kidsapp, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereItemEditKidsappBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout, or one without a
        // tag, fails here with a RuntimeException that names the tag it found.
        if (!"layout/haf_screen_takemethere_item_edit_kidsapp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenTakemethereItemEditKidsappBinding(bindingComponent, view);
    }
}
