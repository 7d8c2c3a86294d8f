/*
 * Connects one MessageList model to a message screen. The screen has a header (type image,
 * departure, arrival, sub-text and status), a CustomListView of messages, and a row with a details
 * button, a divider and an alternatives button. Each observed model property sets its own bit in
 * mDirtyFlags, and executeBindings tests one mask per view property, so a single property change
 * rewrites only the views that depend on it. setModel and invalidateAll set bits that appear in
 * every mask, so they refresh everything. Button clicks pass through generated OnClickListener
 * wrappers into _internalCallbackOnClick, which calls the current model.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.viewmodel.MessageList;
import de.talnolor.ui.view.CustomListView;

public class HafScreenMessagesBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Bit set of bindings that still have to be refreshed.
    private long mDirtyFlags = -1L;
    @Nullable
    private MessageList mModel;
    @NonNull
    private final Button mboundView10;
    @NonNull
    private final CustomListView mboundView7;
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final View mboundView9;
    @NonNull
    public final ImageView imgType;
    @NonNull
    private final LinearLayout layoutContainer;
    @NonNull
    private final RelativeLayout layoutHeader;
    /**
     * Wrapper with source id 1. It is attached to mboundView8 and ends in onDetailsClick.
     */
    @Nullable
    private final View.OnClickListener mCallback14;
    /**
     * Wrapper with source id 2. It is attached to mboundView10 and ends in onAlternativesClick.
     */
    @Nullable
    private final View.OnClickListener mCallback15;
    @NonNull
    public final TextView textArrival;
    @NonNull
    public final TextView textDeparture;
    @NonNull
    public final TextView textStatus;
    @NonNull
    public final TextView textSub;
    @NonNull
    public final TextView textTitle;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.textTitle, 11);
    }

    public HafScreenMessagesBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills twelve slots. Slots 0 to 10 are found through binding tags. textTitle
        // is found by its id through sViewsWithIds and goes into slot 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, HafScreenMessagesBinding.sIncludes, HafScreenMessagesBinding.sViewsWithIds);
        this.imgType = (ImageView)bindings[2];
        this.imgType.setTag(null);
        this.layoutContainer = (LinearLayout)bindings[0];
        this.layoutContainer.setTag(null);
        this.layoutHeader = (RelativeLayout)bindings[1];
        this.layoutHeader.setTag(null);
        this.mboundView10 = (Button)bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (CustomListView)bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button)bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (View)bindings[9];
        this.mboundView9.setTag(null);
        this.textArrival = (TextView)bindings[4];
        this.textArrival.setTag(null);
        this.textDeparture = (TextView)bindings[3];
        this.textDeparture.setTag(null);
        this.textStatus = (TextView)bindings[6];
        this.textStatus.setTag(null);
        this.textSub = (TextView)bindings[5];
        this.textSub.setTag(null);
        // textTitle was located by id rather than by a binding tag, so unlike the other views it
        // has no tag to clear.
        this.textTitle = (TextView)bindings[11];
        this.setRootTag(root);
        // Callback ids are dispatched in _internalCallbackOnClick.
        this.mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit, so the first pass writes every view and attaches the click
        // listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is the full-refresh bit, and every mask in executeBindings includes it. The
            // click listeners are guarded by mask 0x400 alone, so they are attached only on a full
            // pass and never on a model swap or a property change.
            this.mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Variable id 53 is the only one accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (53 == variableId) {
            this.setModel((MessageList)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable final MessageList Model) {
        // Registering under local id 0 moves change observation to the new model. Its
        // notifications then reach onChangeModel through onFieldChange case 0.
        this.updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is in every mask except the listener mask 0x400. A new model therefore
            // rebinds every value but keeps the listeners already attached, which read mModel only
            // when clicked.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Nullable
    public MessageList getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeModel((MessageList)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The second parameter carries the property id that the model reported. Each recognised id
     * sets one bit, which only its own masks test. For example, id 29 sets 0x2, which only mask
     * 0x403 tests, so only the header content description is rebound. Id 0 sets the 0x1 bit that
     * setModel uses, so everything except the listeners is rebound.
     */
    private boolean onChangeModel(final MessageList messageList, final int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (localFieldId == 29) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        // The other ids pair with bits in the same way: 32 sets 0x4 for the type image, 21 sets
        // 0x8 for departure and 12 sets 0x10 for arrival. 83 sets 0x20 for the sub-text, 28 sets
        // 0x40 for sub-text visibility, 81 sets 0x80 for the status text and 82 sets 0x100 for
        // status visibility.
        if (localFieldId == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (localFieldId == 21) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (localFieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (localFieldId == 83) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (localFieldId == 28) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (localFieldId == 81) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (localFieldId == 82) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        // Id 11 sets 0x200, which is read only by mask 0x601. That mask covers both availability
        // flags and all three views in the button row, so one notification refreshes the whole
        // row.
        if (localFieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        // An unlisted property id returns false and causes no rebind, even if the model changed
        // something.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock lets a notification that arrives
            // during this pass set a bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MessageList model = this.mModel;
        String modelSubText = null;
        int modelImageResource = 0;
        int modelStatusTextVisible = 0;
        int modelHasSubText = 0;
        boolean modelDetailsAvailable = false;
        CustomListAdapter modelMessageAdapter = null;
        int modelAlternativesButtonVisibility = 0;
        int modelDetailsButtonVisibility = 0;
        boolean modelAlternativesAvailable = false;
        String modelDeparture = null;
        String modelArrival = null;
        int modelAlternativesLayoutVisibility = 0;
        String modelStatusText = null;
        String modelHeaderContentDescription = null;
        // 0x7FF is the union of every model bit and the full-refresh bit. When none of them is
        // set, no getter is called.
        if ((0x7FFL & dirtyFlags) != 0x0L) {
            // A getter runs only when its mask matches and a model exists. Otherwise the local
            // keeps its default (null, 0 or false), and that default is what gets written.
            // Example: with only 0x20 set (id 83), 0x421 matches, so getSubText runs; 0x401,
            // 0x403, 0x409 and the other masks give zero, so no other getter runs.
            if ((0x421L & dirtyFlags) != 0x0L && model != null) {
                modelSubText = model.getSubText();
            }
            if ((0x401L & dirtyFlags) != 0x0L && model != null) {
                modelMessageAdapter = model.getMessageAdapter();
            }
            // Both availability flags are read together because the two button visibilities and
            // the divider visibility below all depend on them.
            if ((0x601L & dirtyFlags) != 0x0L) {
                if (model != null) {
                    modelAlternativesAvailable = model.isAlternativesAvailable();
                    modelDetailsAvailable = model.isDetailsAvailable();
                }
                if ((0x601L & dirtyFlags) != 0x0L) {
                    if (modelAlternativesAvailable) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((0x601L & dirtyFlags) != 0x0L) {
                    if (modelDetailsAvailable) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((0x401L & dirtyFlags) != 0x0L) {
                    if (modelDetailsAvailable) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // These values go straight to View.setVisibility, where 0 is VISIBLE and 8 is
                // GONE. With alternatives unavailable, the alternatives button is removed from the
                // layout.
                modelAlternativesButtonVisibility = (modelAlternativesAvailable ? 0 : 8);
                if ((0x601L & dirtyFlags) != 0x0L) {
                    // The details button is visible exactly when the model reports details as
                    // available.
                    modelDetailsButtonVisibility = (modelDetailsAvailable ? 0 : 8);
                }
            }
            if ((0x403L & dirtyFlags) != 0x0L && model != null) {
                modelHeaderContentDescription = model.getHeaderContentDescription();
            }
            if ((0x481L & dirtyFlags) != 0x0L && model != null) {
                modelStatusText = model.getStatusText();
            }
            // hasSubText controls only whether textSub is visible, not its text. When it is false
            // the value is 8, so the view is hidden even if getSubText returned text.
            if ((0x441L & dirtyFlags) != 0x0L) {
                boolean hasSubText = false;
                if (model != null) {
                    hasSubText = model.getHasSubText();
                }
                if ((0x441L & dirtyFlags) != 0x0L) {
                    if (hasSubText) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                modelHasSubText = (hasSubText ? 0 : 8);
            }
            // Status visibility uses mask 0x501 and status text uses 0x481. A change to only one
            // of them rewrites only that property of textStatus.
            if ((0x501L & dirtyFlags) != 0x0L) {
                boolean statusTextVisible = false;
                if (model != null) {
                    statusTextVisible = model.isStatusTextVisible();
                }
                if ((0x501L & dirtyFlags) != 0x0L) {
                    if (statusTextVisible) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                modelStatusTextVisible = (statusTextVisible ? 0 : 8);
            }
            if ((0x409L & dirtyFlags) != 0x0L && model != null) {
                modelDeparture = model.getDeparture();
            }
            if ((0x405L & dirtyFlags) != 0x0L && model != null) {
                modelImageResource = model.getImageResource();
            }
            if ((0x411L & dirtyFlags) != 0x0L && model != null) {
                modelArrival = model.getArrival();
            }
        }
        if ((0x601L & dirtyFlags) != 0x0L) {
            // The alternatives divider is only shown when details are available as well.
            if (!modelDetailsAvailable) {
                // This overwrites the local only after the alternatives button visibility has
                // already been derived from it. The button follows alternative availability alone,
                // and only the divider sees the combined value. Example: alternatives true and
                // details false give button 0 and divider 8.
                modelAlternativesAvailable = false;
            }
            if ((0x601L & dirtyFlags) != 0x0L) {
                if (modelAlternativesAvailable) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            modelAlternativesLayoutVisibility = (modelAlternativesAvailable ? 0 : 8);
        }
        if ((0x405L & dirtyFlags) != 0x0L) {
            this.imgType.setImageResource(modelImageResource);
        }
        // The content description is set only when the build SDK level reported by getBuildSdkInt
        // is at least 4.
        if ((0x403L & dirtyFlags) != 0x0L && this.getBuildSdkInt() >= 4) {
            this.layoutHeader.setContentDescription(modelHeaderContentDescription);
        }
        if ((0x400L & dirtyFlags) != 0x0L) {
            // mCallback15 (source id 2) goes to mboundView10 and mCallback14 (source id 1) to
            // mboundView8. So mboundView10 is the alternatives button and mboundView8 the details
            // button, which matches the visibility values written just below.
            this.mboundView10.setOnClickListener(this.mCallback15);
            this.mboundView8.setOnClickListener(this.mCallback14);
        }
        if ((0x601L & dirtyFlags) != 0x0L) {
            this.mboundView10.setVisibility(modelAlternativesButtonVisibility);
            this.mboundView9.setVisibility(modelAlternativesLayoutVisibility);
            this.mboundView8.setVisibility(modelDetailsButtonVisibility);
        }
        // The details button visibility is written with the availability mask above, the adapter here.
        if ((0x401L & dirtyFlags) != 0x0L) {
            this.mboundView7.setAdapter(modelMessageAdapter);
        }
        if ((0x411L & dirtyFlags) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textArrival, modelArrival);
        }
        if ((0x409L & dirtyFlags) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDeparture, modelDeparture);
        }
        if ((0x481L & dirtyFlags) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textStatus, modelStatusText);
        }
        if ((0x501L & dirtyFlags) != 0x0L) {
            this.textStatus.setVisibility(modelStatusTextVisible);
        }
        if ((0x421L & dirtyFlags) != 0x0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSub, modelSubText);
        }
        if ((0x441L & dirtyFlags) != 0x0L) {
            this.textSub.setVisibility(modelHasSubText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // sourceId is the id each wrapper was given in the constructor. The model is read at click
        // time, so a click acts on whichever model is current and does nothing while it is null.
        // Any other id falls through and does nothing.
        switch (sourceId) {
            case 1: {
                final MessageList model = this.mModel;
                boolean b = false;
                if (model != null) {
                    b = true;
                }
                if (b) {
                    model.onDetailsClick();
                    break;
                }
                break;
            }
            case 2: {
                final MessageList model2 = this.mModel;
                boolean b2 = false;
                if (model2 != null) {
                    b2 = true;
                }
                if (b2) {
                    model2.onAlternativesClick();
                    break;
                }
                break;
            }
        }
    }

    @NonNull
    public static HafScreenMessagesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenMessagesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and creates the binding in one step,
        // honoring root and attachToRoot.
        return (HafScreenMessagesBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_screen_messages, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafScreenMessagesBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenMessagesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then passed through bind, so the
        // tag check there applies.
        return bind(inflater.inflate(R.layout.haf_screen_messages, null, false), bindingComponent);
    }

    @NonNull
    public static HafScreenMessagesBinding bind(@NonNull final View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenMessagesBinding bind(@NonNull final View view, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag string. Any other view is rejected with a
        // RuntimeException that names the tag it found.
        if (!"layout/haf_screen_messages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenMessagesBinding(bindingComponent, view);
    }
}
