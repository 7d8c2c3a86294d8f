/*
 * Keeps the views of one collapsed navigation page in step with a NavigateItemViewModel and sends
 * the page's clicks back to that model. setModel and the model's property-change events set bits
 * in dirtyFlags, and requestRebind leads the data-binding framework to call executeBindings. That
 * method takes and clears those bits, calls only the model getters whose bits are set, and passes
 * the results to text, visibility, image and product setters. A full invalidation sets a separate
 * bit that also attaches six click listeners, and each listener calls a model action through
 * _internalCallbackOnClick. The included finish-button binding gets the same model and is
 * invalidated, checked and executed along with this one.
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
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Product;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;
import de.talnolor.ui.view.ProductSignetView;

/**
 * Implements the callback Listener so that each of the six click listeners can forward a click,
 * tagged with its source id, into _internalCallbackOnClick.
 */
public class HafKidsNavigatePageNotExpandedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Declares one included layout inside the root view at index 0: the finish-button layout,
     * whose binding goes into slot 15 of the 19-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);

    /**
     * Holds views that have ids but no bound values. They get slots 16 to 18 so the constructor
     * can keep references to them, and their tags are left as they are.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Binding of the included finish-button layout. It receives this page's model in
     * executeBindings and follows this binding through invalidateAll, hasPendingBindings and
     * executeBindingsOn.
     */
    @Nullable
    private final HafKidsNavigateButtonFinishBinding finishButtonBinding;

    /**
     * Click listeners, one per clickable view, each carrying a source id from 1 to 6 that
     * _internalCallbackOnClick switches on. They are created once in the constructor and attached
     * to views only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback3;

    @Nullable
    private final View.OnClickListener mCallback4;

    @Nullable
    private final View.OnClickListener mCallback1;

    @Nullable
    private final View.OnClickListener mCallback2;

    @Nullable
    private final View.OnClickListener mCallback5;

    @Nullable
    private final View.OnClickListener mCallback6;

    /**
     * Each view is cast from a fixed slot of the array that mapBindings returns, so a slot number
     * that does not match the layout gives a ClassCastException or binds the wrong view.
     */
    @NonNull
    public final TextView kidsNavigateAdditionalInfos;

    @NonNull
    public final TextView kidsNavigateAdditionalStationInfo;

    @NonNull
    public final TextView kidsNavigateAlternativesText;

    @NonNull
    public final View kidsNavigateBottomBackground;

    @NonNull
    public final ImageView kidsNavigateButtonLeft;

    @NonNull
    public final ImageView kidsNavigateButtonRight;

    @NonNull
    public final TextView kidsNavigateDuration;

    @NonNull
    public final ImageView kidsNavigateExpandIndicator;

    @NonNull
    public final ImageView kidsNavigateHeaderIcon;

    @NonNull
    public final ImageView kidsNavigateImageDecor;

    @NonNull
    public final TextView kidsNavigateInstruction;

    @NonNull
    public final TextView kidsNavigateStationName;

    @NonNull
    public final Button kidsNavigateStopsButton;

    @NonNull
    public final ProductSignetView kidsNavigationHeaderSignet;

    @NonNull
    public final FrameLayout kidsappNavigateContainerFab;

    @NonNull
    public final NestedScrollView kidsappNavigateContainerScrollView;

    @NonNull
    public final ConstraintLayout kidsappNavigateContainerView;

    @NonNull
    public final TextView signetText;

    /**
     * Current view model, or null. Click handling and executeBindings read this field when they
     * run, so a null model produces default visibilities and clicks that do nothing.
     */
    @Nullable
    private NavigateItemViewModel model;

    /**
     * Pending-change bits, read and written under synchronized(this). Value 1 marks a new or
     * wholly changed model, bits 2 through 0x80000 each mark one watched model property, and
     * 0x100000 marks a full rebind. The all-ones starting value is replaced when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"haf_kids_navigate_button_finish"}, new int[]{15}, new int[]{R.layout.haf_kids_navigate_button_finish});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kidsapp_navigate_container_view, 16);
        sViewsWithIds.put(R.id.kids_navigate_bottom_background, 17);
        sViewsWithIds.put(R.id.kids_navigate_image_decor, 18);
    }

    /**
     * Expects a root view whose tree matches this layout. mapBindings fills the 19 slots, each
     * field is cast from its slot, and the included binding is linked to this one. The constructor
     * ends with invalidateAll so that the first pass fills every view and attaches the click
     * listeners.
     */
    public HafKidsNavigatePageNotExpandedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setModel fills with the model at slot 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.kidsNavigateAdditionalInfos = (TextView) bindings[11];
        // Clears the view's tag, as is done for every view that receives bound values; the id-only
        // views in slots 16 to 18 keep their tags.
        this.kidsNavigateAdditionalInfos.setTag(null);
        this.kidsNavigateAdditionalStationInfo = (TextView) bindings[4];
        this.kidsNavigateAdditionalStationInfo.setTag(null);
        this.kidsNavigateAlternativesText = (TextView) bindings[13];
        this.kidsNavigateAlternativesText.setTag(null);
        this.kidsNavigateBottomBackground = (View) bindings[17];
        this.kidsNavigateButtonLeft = (ImageView) bindings[7];
        this.kidsNavigateButtonLeft.setTag(null);
        this.kidsNavigateButtonRight = (ImageView) bindings[8];
        this.kidsNavigateButtonRight.setTag(null);
        this.kidsNavigateDuration = (TextView) bindings[10];
        this.kidsNavigateDuration.setTag(null);
        this.kidsNavigateExpandIndicator = (ImageView) bindings[12];
        this.kidsNavigateExpandIndicator.setTag(null);
        this.kidsNavigateHeaderIcon = (ImageView) bindings[5];
        this.kidsNavigateHeaderIcon.setTag(null);
        this.kidsNavigateImageDecor = (ImageView) bindings[18];
        this.kidsNavigateInstruction = (TextView) bindings[2];
        this.kidsNavigateInstruction.setTag(null);
        this.kidsNavigateStationName = (TextView) bindings[3];
        this.kidsNavigateStationName.setTag(null);
        this.kidsNavigateStopsButton = (Button) bindings[9];
        this.kidsNavigateStopsButton.setTag(null);
        this.kidsNavigationHeaderSignet = (ProductSignetView) bindings[6];
        this.kidsNavigationHeaderSignet.setTag(null);
        this.kidsappNavigateContainerFab = (FrameLayout) bindings[0];
        this.kidsappNavigateContainerFab.setTag(null);
        this.kidsappNavigateContainerScrollView = (NestedScrollView) bindings[1];
        this.kidsappNavigateContainerScrollView.setTag(null);
        this.kidsappNavigateContainerView = (ConstraintLayout) bindings[16];
        this.finishButtonBinding = (HafKidsNavigateButtonFinishBinding) bindings[15];
        // Links the included binding to this one as its container.
        setContainedBinding(this.finishButtonBinding);
        this.signetText = (TextView) bindings[14];
        this.signetText.setTag(null);
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // The source ids given here must match the cases in _internalCallbackOnClick, or a click
        // reaches the wrong model action or none.
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them, leaving only the full-rebind bit 0x100000.
     * Every mask in executeBindings includes that bit, so the next pass rereads every model value
     * and reattaches the click listeners. The included binding is invalidated as well before a
     * rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1048576L;
        }
        this.finishButtonBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding has any bit set or the included finish-button binding
     * reports pending work. The local flags are read under the same lock that every writer uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.finishButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 53, the same id setModel announces through notifyPropertyChanged.
     * The value must be a NavigateItemViewModel or null, or the cast throws ClassCastException.
     * Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (53 == variableId) {
            setModel((NavigateItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Order matters: updateRegistration moves the property listener in slot 0 from the old model
     * to the new one before the field is replaced. Only bit 1 is set, so the next pass refreshes
     * every model-derived view but does not reattach listeners. For example, with flags at 0 this
     * call makes them 1: mask 0x110001 matches and the additional text is reread, while 0x100000 &
     * 1 is 0, so the listener block is skipped.
     */
    public void setModel(@Nullable NavigateItemViewModel Model) {
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Nullable
    public NavigateItemViewModel getModel() {
        return this.model;
    }

    /**
     * The framework calls this when an observed object in a local slot changes, and the return
     * value decides whether a rebind is scheduled. Slot 0 holds the model; any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markModelDirty((NavigateItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Gives each property id that the model fires its own dirty bit, so one property change
     * rereads only the getters that depend on it. For example, fieldId 36 sets bit 4, and in
     * executeBindings only mask 0x100005 contains 4, so only the instruction text is reread and
     * set. Any id not handled here returns false and no rebind is requested.
     */
    private boolean markModelDirty(NavigateItemViewModel Modelparam, int fieldId) {
        // Id 0 means the whole model changed. It sets bit 1, which every model mask includes, just
        // as setModel does.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                this.dirtyFlags |= 16384;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.dirtyFlags |= 32768;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.dirtyFlags |= 65536;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 131072;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                this.dirtyFlags |= 262144;
            }
            return true;
        } else if (fieldId != 9) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 524288;
            }
            return true;
        }
    }

    /**
     * The flags are copied and cleared under the lock first. A property change that arrives while
     * views are being updated therefore sets new bits and triggers another pass instead of being
     * lost. Each getter runs only when a mask covering its own bit, bit 1 or the full-rebind bit
     * matches. Each setter below uses the same mask as the value it applies.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CharSequence additionalText = null;
        // Visibility values are View constants: 0 is VISIBLE, 4 is INVISIBLE, 8 is GONE.
        int afterStationTextVisibility = 0;
        int stationButtonVisibility = 0;
        int alternativesTextVisibility = 0;
        CharSequence stationButtonText = null;
        Product signetProduct = null;
        int instructionVisibility = 0;
        int buttonLeftVisibility = 0;
        int signetTextVisibility = 0;
        int headerIconVisibility = 0;
        CharSequence stationName = null;
        // Read once into a local so every getter in this pass uses the same model instance.
        NavigateItemViewModel Model = this.model;
        int headerSignetVisibility = 0;
        int buttonRightVisibility = 0;
        CharSequence afterStationText = null;
        CharSequence alternativeButtonSignets = null;
        int scrollViewVisibility = 0;
        int durationVisibility = 0;
        Drawable mainImage = null;
        int stationNameVisibility = 0;
        CharSequence durationText;
        int additionalInfosVisibility;
        CharSequence instructionText;
        // each low bit marks one changed model property, 0x100000 a full rebind
        if ((0x1fffffL & dirtyFlags) != 0L) {
            // With a null model the text stays null, so the view is cleared rather than left
            // showing an old value.
            if ((0x110001L & dirtyFlags) != 0L && Model != null) {
                additionalText = Model.getAdditionalText();
            } else {
                additionalText = null;
            }
            if ((0x100005L & dirtyFlags) != 0L && Model != null) {
                instructionText = Model.getInstructionText();
            } else {
                instructionText = null;
            }
            // When hidden, the additional infos become GONE and free their space, while several
            // other views below become INVISIBLE and keep theirs.
            if ((0x120001L & dirtyFlags) != 0L) {
                boolean additionalTextVisible;
                if (Model != null) {
                    additionalTextVisible = Model.isAdditionalTextVisible();
                } else {
                    additionalTextVisible = false;
                }
                if ((0x120001L & dirtyFlags) != 0L) {
                    if (additionalTextVisible) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                additionalInfosVisibility = additionalTextVisible ? 0 : 8;
            } else {
                additionalInfosVisibility = 0;
            }
            if ((0x100081L & dirtyFlags) != 0L) {
                boolean afterStationTextVisible;
                if (Model != null) {
                    afterStationTextVisible = Model.isAfterStationTextVisible();
                } else {
                    afterStationTextVisible = false;
                }
                if ((0x100081L & dirtyFlags) != 0L) {
                    if (afterStationTextVisible) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                afterStationTextVisibility = afterStationTextVisible ? 0 : 4;
            }
            if ((0x101001L & dirtyFlags) != 0L && Model != null) {
                stationButtonText = Model.getStationButtonText();
            }
            if ((0x100801L & dirtyFlags) != 0L && Model != null) {
                signetProduct = Model.getSignetProduct();
            }
            if ((0x108001L & dirtyFlags) != 0L) {
                boolean durationTextVisible;
                if (Model != null) {
                    durationTextVisible = Model.isDurationTextVisible();
                } else {
                    durationTextVisible = false;
                }
                if ((0x108001L & dirtyFlags) != 0L) {
                    if (durationTextVisible) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                durationVisibility = durationTextVisible ? 0 : 8;
            }
            // Page availability has no property bit of its own. It is reread only when the model
            // is set or reported wholly changed (bit 1), or on a full rebind, so a change the
            // model announces under another id does not update the arrows.
            if ((0x100001L & dirtyFlags) != 0L) {
                boolean previousPageAvailable;
                boolean nextPageAvailable;
                if (Model != null) {
                    previousPageAvailable = Model.isPreviousPageAvailable();
                    nextPageAvailable = Model.isNextPageAvailable();
                } else {
                    nextPageAvailable = false;
                    previousPageAvailable = false;
                }
                if ((0x100001L & dirtyFlags) != 0L) {
                    if (previousPageAvailable) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((0x100001L & dirtyFlags) != 0L) {
                    if (nextPageAvailable) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // With a null model both arrows become INVISIBLE.
                if (previousPageAvailable) {
                    buttonLeftVisibility = 0;
                } else {
                    buttonLeftVisibility = 4;
                }
                buttonRightVisibility = nextPageAvailable ? 0 : 4;
            }
            if ((0x100201L & dirtyFlags) != 0L) {
                boolean mainImageVisible;
                if (Model != null) {
                    mainImageVisible = Model.isMainImageVisible();
                } else {
                    mainImageVisible = false;
                }
                if ((0x100201L & dirtyFlags) != 0L) {
                    if (mainImageVisible) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                headerIconVisibility = mainImageVisible ? 0 : 4;
            }
            if ((0x100003L & dirtyFlags) != 0L) {
                boolean expanded;
                if (Model != null) {
                    expanded = Model.isExpanded();
                } else {
                    expanded = false;
                }
                if ((0x100003L & dirtyFlags) != 0L) {
                    if (expanded) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                // Inverted logic: an expanded model hides the scroll view with GONE. A null model
                // counts as not expanded, so the scroll view stays VISIBLE.
                scrollViewVisibility = expanded ? 8 : 0;
            }
            if ((0x102001L & dirtyFlags) != 0L) {
                boolean stationButtonVisible;
                if (Model != null) {
                    stationButtonVisible = Model.isStationButtonVisible();
                } else {
                    stationButtonVisible = false;
                }
                if ((0x102001L & dirtyFlags) != 0L) {
                    if (stationButtonVisible) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                stationButtonVisibility = stationButtonVisible ? 0 : 8;
            }
            if ((0x100401L & dirtyFlags) != 0L) {
                boolean productSignetVisible;
                if (Model != null) {
                    productSignetVisible = Model.isProductSignetVisible();
                } else {
                    productSignetVisible = false;
                }
                if ((0x100401L & dirtyFlags) != 0L) {
                    if (productSignetVisible) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                headerSignetVisibility = productSignetVisible ? 0 : 8;
            }
            if ((0x100011L & dirtyFlags) != 0L && Model != null) {
                stationName = Model.getStationName();
            }
            if ((0x100041L & dirtyFlags) != 0L && Model != null) {
                afterStationText = Model.getAfterStationText();
            }
            if ((0x180001L & dirtyFlags) != 0L && Model != null) {
                alternativeButtonSignets = Model.getAlternativeButtonSignets();
            }
            if ((0x100009L & dirtyFlags) != 0L) {
                boolean instructionTextVisible;
                if (Model != null) {
                    instructionTextVisible = Model.isInstructionTextVisible();
                } else {
                    instructionTextVisible = false;
                }
                if ((0x100009L & dirtyFlags) != 0L) {
                    if (instructionTextVisible) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                instructionVisibility = instructionTextVisible ? 0 : 4;
            }
            // One flag drives two views: when it is false the alternatives text becomes INVISIBLE
            // while the signet text becomes GONE.
            if ((0x140001L & dirtyFlags) != 0L) {
                boolean alternativeButtonVisible;
                if (Model != null) {
                    alternativeButtonVisible = Model.isAlternativeButtonVisible();
                } else {
                    alternativeButtonVisible = false;
                }
                if ((0x140001L & dirtyFlags) != 0L) {
                    if (alternativeButtonVisible) {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x400000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x200000000L;
                    }
                }
                if (alternativeButtonVisible) {
                    alternativesTextVisibility = 0;
                } else {
                    alternativesTextVisibility = 4;
                }
                signetTextVisibility = alternativeButtonVisible ? 0 : 8;
            }
            if ((0x100021L & dirtyFlags) != 0L) {
                boolean stationNameVisible;
                if (Model != null) {
                    stationNameVisible = Model.isStationNameVisible();
                } else {
                    stationNameVisible = false;
                }
                if ((0x100021L & dirtyFlags) != 0L) {
                    if (stationNameVisible) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                stationNameVisibility = stationNameVisible ? 0 : 4;
            }
            if ((0x100101L & dirtyFlags) != 0L && Model != null) {
                mainImage = Model.getMainImage();
            }
            if ((0x104001L & dirtyFlags) != 0L && Model != null) {
                durationText = Model.getDurationText();
            } else {
                durationText = null;
            }
        } else {
            // Reached when no tracked bit is set. Every setter below is gated by a mask within
            // those same bits, so none of these defaults reaches a view.
            mainImage = null;
            durationVisibility = 0;
            scrollViewVisibility = 0;
            alternativeButtonSignets = null;
            afterStationText = null;
            buttonRightVisibility = 0;
            headerSignetVisibility = 0;
            stationName = null;
            headerIconVisibility = 0;
            signetTextVisibility = 0;
            buttonLeftVisibility = 0;
            instructionVisibility = 0;
            additionalInfosVisibility = 0;
            durationText = null;
            stationNameVisibility = 0;
            alternativesTextVisibility = 0;
            stationButtonVisibility = 0;
            afterStationTextVisibility = 0;
            instructionText = null;
            signetProduct = null;
            stationButtonText = null;
        }
        // Each setter runs only under the mask used to compute its value, so views whose inputs
        // did not change are left alone.
        if ((0x110001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.kidsNavigateAdditionalInfos, additionalText);
        }
        if ((0x120001L & dirtyFlags) != 0L) {
            this.kidsNavigateAdditionalInfos.setVisibility(additionalInfosVisibility);
        }
        if ((0x100041L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.kidsNavigateAdditionalStationInfo, afterStationText);
        }
        if ((0x100081L & dirtyFlags) != 0L) {
            this.kidsNavigateAdditionalStationInfo.setVisibility(afterStationTextVisibility);
        }
        // Listeners are attached only on a full rebind. Each callback reads the model field when
        // clicked, so a later setModel needs no reattachment.
        if ((0x100000L & dirtyFlags) != 0L) {
            this.kidsNavigateAlternativesText.setOnClickListener(this.mCallback5);
            this.kidsNavigateButtonLeft.setOnClickListener(this.mCallback1);
            this.kidsNavigateButtonRight.setOnClickListener(this.mCallback2);
            this.kidsNavigateExpandIndicator.setOnClickListener(this.mCallback4);
            this.kidsNavigateStopsButton.setOnClickListener(this.mCallback3);
            this.signetText.setOnClickListener(this.mCallback6);
        }
        if ((0x140001L & dirtyFlags) != 0L) {
            this.kidsNavigateAlternativesText.setVisibility(alternativesTextVisibility);
            this.signetText.setVisibility(signetTextVisibility);
        }
        if ((0x100001L & dirtyFlags) != 0L) {
            this.kidsNavigateButtonLeft.setVisibility(buttonLeftVisibility);
            this.kidsNavigateButtonRight.setVisibility(buttonRightVisibility);
            // Passes the same model, possibly null, to the included binding; that binding's own
            // pass runs at the end of this method.
            this.finishButtonBinding.setModel(Model);
        }
        // Duration text and duration visibility have separate bits, so either can change without
        // the other being rewritten.
        if ((0x104001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.kidsNavigateDuration, durationText);
        }
        if ((0x108001L & dirtyFlags) != 0L) {
            this.kidsNavigateDuration.setVisibility(durationVisibility);
        }
        if ((0x100101L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.kidsNavigateHeaderIcon, mainImage);
        }
        if ((0x100201L & dirtyFlags) != 0L) {
            this.kidsNavigateHeaderIcon.setVisibility(headerIconVisibility);
        }
        if ((0x100005L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.kidsNavigateInstruction, instructionText);
        }
        if ((0x100009L & dirtyFlags) != 0L) {
            this.kidsNavigateInstruction.setVisibility(instructionVisibility);
        }
        if ((0x100011L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.kidsNavigateStationName, stationName);
        }
        if ((0x100021L & dirtyFlags) != 0L) {
            this.kidsNavigateStationName.setVisibility(stationNameVisibility);
        }
        if ((0x101001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.kidsNavigateStopsButton, stationButtonText);
        }
        if ((0x102001L & dirtyFlags) != 0L) {
            this.kidsNavigateStopsButton.setVisibility(stationButtonVisibility);
        }
        if ((0x100401L & dirtyFlags) != 0L) {
            this.kidsNavigationHeaderSignet.setVisibility(headerSignetVisibility);
        }
        if ((0x100801L & dirtyFlags) != 0L) {
            this.kidsNavigationHeaderSignet.setProduct(signetProduct);
        }
        // Scroll view visibility follows isExpanded, inverted as computed above.
        if ((0x100003L & dirtyFlags) != 0L) {
            this.kidsappNavigateContainerScrollView.setVisibility(scrollViewVisibility);
        }
        if ((0x180001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.signetText, alternativeButtonSignets);
        }
        // Runs the included binding's pending work after the setModel call above, so it shows the
        // current model within this same pass.
        executeBindingsOn(this.finishButtonBinding);
    }

    /**
     * Target of all six listeners. Source ids 1 and 2 call the previous-page and next-page
     * actions. Ids 3 and 4 (stops button and expand indicator) both call onExpandClicked. Ids 5
     * and 6 (alternatives text and signet text) both call onShowAlternativesClicked. The model is
     * read when the click arrives; a null model or an unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                NavigateItemViewModel Model = this.model;
                if (Model != null) {
                    Model.onPreviousPageClicked();
                }
                break;
            }
            case 2: {
                NavigateItemViewModel Model = this.model;
                if (Model != null) {
                    Model.onNextPageClicked();
                }
                break;
            }
            case 3: {
                NavigateItemViewModel Model = this.model;
                if (Model != null) {
                    Model.onExpandClicked();
                }
                break;
            }
            case 4: {
                NavigateItemViewModel Model = this.model;
                if (Model != null) {
                    Model.onExpandClicked();
                }
                break;
            }
            case 5: {
                NavigateItemViewModel Model = this.model;
                if (Model != null) {
                    Model.onShowAlternativesClicked();
                }
                break;
            }
            case 6: {
                NavigateItemViewModel Model = this.model;
                if (Model != null) {
                    Model.onShowAlternativesClicked();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Same as the four-argument form, using the default component registered with DataBindingUtil.
     */
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout, attaches it to root if asked, and returns the binding
     * it creates for that layout; the cast expects that binding to be this class.
     */
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafKidsNavigatePageNotExpandedBinding) DataBindingUtil.inflate(inflater, R.layout.haf_kids_navigate_page_not_expanded, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, then goes through bind, so the root tag check
     * applies here too.
     */
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.haf_kids_navigate_page_not_expanded, null, false), bindingComponent);
    }

    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals this layout's root tag string. Any other view,
     * including one with no tag, causes a RuntimeException that names the tag it found. Each call
     * builds a new instance; it does not look up a binding already stored on the view.
     */
    @NonNull
    public static HafKidsNavigatePageNotExpandedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/haf_kids_navigate_page_not_expanded_0".equals(view.getTag())) {
            return new HafKidsNavigatePageNotExpandedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
