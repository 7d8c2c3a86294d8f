/*
 * Binds the take-me-there item edit layout to a TakeMeThereItemEditModel and a
 * TakeMeThereEditActions object: model state goes into the views, and the actions feed five click
 * listeners. Setting either variable, or a property change reported by the observed model, ORs a
 * bit into dirtyFlags under the object's lock and requests a rebind. executeBindings later takes
 * and clears those bits in one step, calls only the model getters whose bits are set, and updates
 * only the views those bits cover. Build instances through bind or inflate, since bind checks the
 * root's layout tag before the constructor reads its views.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereEditActions;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditModel;

public class HafScreenTakemethereItemEditBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lets mapBindings place the view with id fragment_map into slot 8 of the bindings array,
     * which the constructor reads as fragmentMap.
     */
    @Nullable
    private static final SparseIntArray sViewIdIndex = new SparseIntArray();

    static {
        sViewIdIndex.put(R.id.fragment_map, 8);
    }

    @Nullable
    private TakeMeThereEditActions actions;

    /**
     * Click listener for the pick-icon button, created on first use in executeBindings and then
     * kept.
     */
    private TakeMeThereViewModelClickA pickIconListener;

    private TakeMeThereViewModelClickB deleteListener;

    private TakeMeThereViewModelClickC saveListener;

    private TakeMeThereViewModelClickD locationListener;

    private TakeMeThereViewModelClickE currentPositionListener;

    /**
     * Text watcher for the name input, rebound to the current model whenever a bit in 0x201 is
     * dirty.
     */
    private NameTextWatcher nameTextWatcher;

    @NonNull
    public final ImageButton buttonCurrentPosition;

    @NonNull
    public final Button buttonDelete;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final TextView buttonTakemethereLocation;

    @NonNull
    public final Button buttonTakemetherePickCustomicon;

    @NonNull
    public final FrameLayout fragmentMap;

    @NonNull
    public final ImageView imageviewTakemethereCustomicon;

    @NonNull
    public final EditText inputTakemethereName;

    @Nullable
    private TakeMeThereItemEditModel model;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Pending-update bitmask: 0x1 means the model was replaced or reported field 0, 0x2 means
     * actions were replaced, 0x4 through 0x100 stand one each for model fields 31, 17, 54, 43, 20,
     * 14 and 35, and 0x200 comes from invalidateAll.
     */
    private long dirtyFlags = -1;

    public HafScreenTakemethereItemEditBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observable slot, slot 0, which setModel fills through
        // updateRegistration and onFieldChange receives back as localFieldId 0.
        super(bindingComponent, root, 1);

        // Collects the 9 views into an array indexed by binding slot; each cast below depends on
        // the layout putting that view type in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewIdIndex);
        this.buttonCurrentPosition = (ImageButton) bindings[5];
        this.buttonCurrentPosition.setTag(null);
        this.buttonDelete = (Button) bindings[6];
        this.buttonDelete.setTag(null);
        this.buttonSave = (Button) bindings[7];
        this.buttonSave.setTag(null);
        this.buttonTakemethereLocation = (TextView) bindings[4];
        this.buttonTakemethereLocation.setTag(null);
        this.buttonTakemetherePickCustomicon = (Button) bindings[2];
        this.buttonTakemetherePickCustomicon.setTag(null);
        this.fragmentMap = (FrameLayout) bindings[8];
        this.imageviewTakemethereCustomicon = (ImageView) bindings[1];
        this.imageviewTakemethereCustomicon.setTag(null);
        this.inputTakemethereName = (EditText) bindings[3];
        this.inputTakemethereName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a full first pass: 0x200 is part of every view-group mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x200 alone already selects every update group,
                // so dropping earlier bits loses nothing.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including one set by a model change that executeBindings has not yet
            // consumed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 2 and 53 are handled; any other id changes nothing and returns false.
        if (2 == variableId) {
            setActions((TakeMeThereEditActions) variable);
        }
        else if (53 == variableId) {
            setModel((TakeMeThereItemEditModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 sits only in the listener mask 0x202, so new actions rebind the five click listeners
     * and leave model-driven views alone; actions are not registered for property changes.
     */
    public void setActions(@Nullable TakeMeThereEditActions actions) {
        this.actions = actions;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public TakeMeThereEditActions getActions() {
        return actions;
    }

    /**
     * Swaps the observed object in slot 0 before storing it, so later property changes come from
     * the new model; bit 0x1 is in every model mask, so every model-derived view refreshes, and a
     * null model binds defaults.
     */
    public void setModel(@Nullable TakeMeThereItemEditModel model) {
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Nullable
    public TakeMeThereItemEditModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((TakeMeThereItemEditModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to its own dirty bit and returns true; ids not listed mark nothing
     * and return false. Example: id 17 sets 0x8, which masks 0x20d and 0x209 include, so
     * check-input mode, both hint colours and the pick button colour are recomputed.
     */
    private boolean onModelChanged(TakeMeThereItemEditModel Model, int fieldId) {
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
        else if (fieldId == 54) {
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
        else if (fieldId == 20) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass. The local copy then gains branch bits from 0x400 upward,
        // which record which way each value went.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modelCheckInputMode = false;
        boolean modelInputComplete = false;
        TakeMeThereEditActions actions = this.actions;
        int deleteVisibility = 0;
        String pickIconText = null;
        int locationHintColor = 0;
        TakeMeThereItemEditModel model = this.model;
        Drawable modelIcon = null;
        boolean modelChanged = false;
        String modelLocationName = null;
        int nameHintColor = 0;
        String modelName = null;
        int pickIconTextColor = 0;
        boolean modelIconMissing = false;
        TakeMeThereViewModelClickA pickIconClick = null;
        TakeMeThereViewModelClickB deleteClick = null;
        TakeMeThereViewModelClickC saveClick = null;
        TakeMeThereViewModelClickD locationClick = null;
        TakeMeThereViewModelClickE currentPositionClick = null;
        NameTextWatcher modelNameWatcher = null;

        // With null actions the five listeners stay null, so the setOnClickListener calls below
        // remove the buttons' click handlers.
        if ((dirtyFlags & 0x202L) != 0 && actions != null) {
            // listener instances are reused and only rebound to the current actions
            pickIconClick = ((pickIconListener == null) ? (pickIconListener = new TakeMeThereViewModelClickA()) : pickIconListener).setValue(actions);
            deleteClick = ((deleteListener == null) ? (deleteListener = new TakeMeThereViewModelClickB()) : deleteListener).setValue(actions);
            saveClick = ((saveListener == null) ? (saveListener = new TakeMeThereViewModelClickC()) : saveListener).setValue(actions);
            locationClick = ((locationListener == null) ? (locationListener = new TakeMeThereViewModelClickD()) : locationListener).setValue(actions);
            currentPositionClick = ((currentPositionListener == null) ? (currentPositionListener = new TakeMeThereViewModelClickE()) : currentPositionListener).setValue(actions);
        }

        // 0x3fd is every pending bit except 0x2, so any model change or full refresh enters here.
        if ((dirtyFlags & 0x3fdL) != 0) {
            if ((dirtyFlags & 0x20dL) != 0) {
                if (model != null) {
                    // A null model leaves check-input mode false.
                    modelCheckInputMode = model.isCheckInputMode();
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    // Of the branch bits set in this pass, only 0x200000 and 0x800000 are tested
                    // later; the rest only record the case taken.
                    if (modelCheckInputMode) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x20dL) != 0) {
                    if (modelCheckInputMode) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    if (modelCheckInputMode) {
                            // Both hint colours switch together: warning in check-input mode, hint
                            // otherwise.
                            locationHintColor = getColorFromResource(buttonTakemethereLocation, R.color.haf_text_warning);
                    }
                    else {
                            locationHintColor = getColorFromResource(buttonTakemethereLocation, R.color.haf_text_hint);
                    }
                    nameHintColor = modelCheckInputMode ? getColorFromResource(inputTakemethereName, R.color.haf_text_warning)
                            : getColorFromResource(inputTakemethereName, R.color.haf_text_hint);
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (model != null) {
                    modelIcon = model.getIcon();
                }
                // No model or no icon counts as missing, which selects the placeholder drawable
                // and the insert-image label.
                modelIconMissing = (modelIcon == null);
                if ((dirtyFlags & 0x205L) != 0) {
                    if (modelIconMissing) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                pickIconText = modelIconMissing
                        ? buttonTakemetherePickCustomicon.getResources().getString(R.string.haf_takemethere_insert_image)
                        : buttonTakemetherePickCustomicon.getResources().getString(R.string.haf_takemethere_edit_image);
            }
            if ((dirtyFlags & 0x381L) != 0) {
                if (model != null) {
                    // Read whenever a field in 0x381 changes, since save enablement depends on it.
                    modelChanged = model.isChanged();
                }
                if ((dirtyFlags & 0x381L) != 0) {
                    if (modelChanged) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0x221L) != 0 && model != null) {
                modelLocationName = model.getLocationName();
            }
            if ((dirtyFlags & 0x241L) != 0) {
                boolean modelDeleteAvailable = false;
                if (model != null) {
                    modelDeleteAvailable = model.isDeleteAvailable();
                }
                if ((dirtyFlags & 0x241L) != 0) {
                    if (modelDeleteAvailable) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // GONE hides the delete button and frees its space whenever delete is unavailable
                // or the model is null.
                deleteVisibility = modelDeleteAvailable ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x211L) != 0 && model != null) {
                modelName = model.getName();
            }
            if ((dirtyFlags & 0x201L) != 0 && model != null) {
                // The watcher is rebound only on a model swap or full refresh; property changes
                // alone keep the existing binding.
                modelNameWatcher = ((nameTextWatcher == null) ? (nameTextWatcher = new NameTextWatcher()) : nameTextWatcher).setValue(model);
            }
        }

        // input completeness only matters once the model has been changed
        if ((dirtyFlags & 0x800000L) != 0 && model != null) {
            // Example: changed true but input incomplete leaves this false, so save stays
            // disabled; a model that is not changed never reaches this read.
            modelInputComplete = model.isInputComplete();
        }

        // in check input mode the icon state decides the pick button's colour
        if ((dirtyFlags & 0x200000L) != 0) {
            // Reads the icon again because 0x200000 can be set while the 0x205 block above was
            // skipped, e.g. field 17 (0x8) changing in check-input mode; without this read
            // modelIconMissing would stay false and the warning colour could not appear.
            if (model != null) {
                modelIcon = model.getIcon();
            }
            modelIconMissing = (modelIcon == null);
            if ((dirtyFlags & 0x205L) != 0) {
                if (modelIconMissing) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
        }

        if ((dirtyFlags & 0x20dL) != 0) {
            // Example: check-input mode with no icon gives true and a warning-coloured pick
            // button; with an icon, or outside check-input mode, it gets the hint colour.
            boolean highlightPickIcon = modelCheckInputMode ? modelIconMissing : false;
            if ((dirtyFlags & 0x20dL) != 0) {
                if (highlightPickIcon) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            pickIconTextColor = highlightPickIcon ? getColorFromResource(buttonTakemetherePickCustomicon, R.color.haf_text_warning)
                    : getColorFromResource(buttonTakemetherePickCustomicon, R.color.haf_text_hint);
        }

        // Save is enabled only when the model is both changed and input-complete; a null model
        // leaves both false. The value matters only under mask 0x381, which also gates its setter
        // below.
        boolean saveEnabled = ((dirtyFlags & 0x381L) != 0) ? (modelChanged ? modelInputComplete : false) : false;
        // A missing icon shows the placeholder drawable from resources; otherwise the model's own
        // drawable is shown.
        Drawable iconDrawable = ((dirtyFlags & 0x205L) != 0)
                ? (modelIconMissing ? getDrawableFromResource(imageviewTakemethereCustomicon, R.drawable.haf_emoji_placeholder) : modelIcon) : null;

        // Applied on an actions change or full refresh, even when the listeners are null.
        if ((dirtyFlags & 0x202L) != 0) {
            this.buttonCurrentPosition.setOnClickListener(currentPositionClick);
            this.buttonDelete.setOnClickListener(deleteClick);
            this.buttonSave.setOnClickListener(saveClick);
            this.buttonTakemethereLocation.setOnClickListener(locationClick);
            this.buttonTakemetherePickCustomicon.setOnClickListener(pickIconClick);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.buttonDelete.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 0x381L) != 0) {
            this.buttonSave.setEnabled(saveEnabled);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // A null location name passes null through to the text view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTakemethereLocation, modelLocationName);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // Both views take the hint colour computed in the same check-input branch, so they
            // always agree.
            this.buttonTakemethereLocation.setHintTextColor(locationHintColor);
            this.inputTakemethereName.setHintTextColor(nameHintColor);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // Label and image come from the same modelIconMissing value, so the insert-image text
            // always appears with the placeholder.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTakemetherePickCustomicon, pickIconText);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageviewTakemethereCustomicon, iconDrawable);
        }
        if ((dirtyFlags & 0x20dL) != 0) {
            this.buttonTakemetherePickCustomicon.setTextColor(pickIconTextColor);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // Applied whenever field 54 (0x10) changes, as well as on a model swap or full
            // refresh.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputTakemethereName, modelName);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // Only the on-text-changed hook is filled; before, after and inverse-binding hooks are
            // null, so edits reach only the watcher bound to the current model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputTakemethereName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, modelNameWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
    }
    /**
     * Uses the default binding component; the layout is attached to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static HafScreenTakemethereItemEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereItemEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which returns this binding type for this layout.
        return (HafScreenTakemethereItemEditBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_screen_takemethere_item_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenTakemethereItemEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, using the default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereItemEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then binds the new root through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.haf_screen_takemethere_item_edit, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenTakemethereItemEditBinding bind(@NonNull android.view.View view) {
        // Uses the default binding component for the tag-checked bind below.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenTakemethereItemEditBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, including one from another
        // layout, fails with RuntimeException before the constructor casts its children.
        if (!"layout/haf_screen_takemethere_item_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenTakemethereItemEditBinding(bindingComponent, view);
    }
}
