/*
 * Binds the expanded navigation page layout to a NavigateItemViewModel: the constructor maps the
 * inflated views into fields and creates four click listeners, setModel registers the model for
 * change events, and executeBindings copies model values into texts, images, visibilities, the
 * stop list adapter and an included finish-button binding. Property change notifications set bits
 * in mDirtyFlags under a lock, and executeBindings takes and clears those bits and updates only
 * the views whose masks match them. invalidateAll sets a full-refresh bit that every mask
 * includes, so the first pass after construction writes every view. Clicks are routed by source id
 * through _internalCallbackOnClick to the model that is current at click time.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
import de.talnolor.ui.adapter.base.BaseDataBindingAdapter;
import de.talnolor.ui.view.ProductSignetView;

/**
 * Besides binding views, the class is the receiver for the generated click listeners, which call
 * back into _internalCallbackOnClick with the small integer id each was created with.
 */
public class HafKidsNavigatePageExpandedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Describes one included layout whose binding lives in slot 13 of the 17-slot bindings array
     * and whose parent view is slot 0; the size must match the count passed to mapBindings in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    /**
     * Maps view ids that have no binding expressions to their slots (14, 15, 16), so mapBindings
     * can still place those views into the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView kidsNavigateAdditionalInfos;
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
    public final RecyclerView kidsNavigateStopList;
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
    /**
     * Binding of the included finish-button layout; although marked nullable, invalidateAll,
     * hasPendingBindings and executeBindings call it without a null check, so the layout must
     * always contain the include.
     */
    @Nullable
    private final HafKidsNavigateButtonFinishBinding mboundView131;
    /**
     * The four listeners are created once in the constructor and never replaced, which is why
     * executeBindings attaches them only on a full refresh.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Bitmask of pending updates, read and written only inside synchronized(this): bit 0x1 is the
     * whole model, bits 0x2 through 0x2000 are single model properties, and 0x4000 is the full
     * refresh set by invalidateAll.
     */
    private long mDirtyFlags;
    @Nullable
    private NavigateItemViewModel mModel;

    static {
        // Registers the finish-button layout as an include so mapBindings inflates its binding
        // into slot 13 and stores it for the constructor to pick up.
        sIncludes.setIncludes(0, new String[]{"haf_kids_navigate_button_finish"}, new int[]{13}, new int[]{R.layout.haf_kids_navigate_button_finish});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kidsapp_navigate_container_view, 14);
        sViewsWithIds.put(R.id.kids_navigate_image_decor, 15);
        sViewsWithIds.put(R.id.kids_navigate_bottom_background, 16);
    }

    public HafKidsNavigatePageExpandedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable local fields; only the model, at local
        // index 0, is observed.
        super(bindingComponent, root, 1);
        // All bits set so nothing counts as clean before the first invalidateAll below replaces
        // this with the full-refresh bit.
        mDirtyFlags = -1L;
        // Walks the view tree and fills one array slot per bound or id-carrying view, using the
        // include and id tables built in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        kidsNavigateAdditionalInfos = (TextView) bindings[9];
        // Clearing the tag removes the marker mapBindings used to find this view; views in slots
        // 14 to 16 were found by id instead and keep their tags.
        kidsNavigateAdditionalInfos.setTag(null);
        kidsNavigateBottomBackground = (View) bindings[16];
        kidsNavigateButtonLeft = (ImageView) bindings[11];
        kidsNavigateButtonLeft.setTag(null);
        kidsNavigateButtonRight = (ImageView) bindings[12];
        kidsNavigateButtonRight.setTag(null);
        kidsNavigateDuration = (TextView) bindings[8];
        kidsNavigateDuration.setTag(null);
        kidsNavigateExpandIndicator = (ImageView) bindings[6];
        kidsNavigateExpandIndicator.setTag(null);
        kidsNavigateHeaderIcon = (ImageView) bindings[4];
        kidsNavigateHeaderIcon.setTag(null);
        kidsNavigateImageDecor = (ImageView) bindings[15];
        kidsNavigateInstruction = (TextView) bindings[2];
        kidsNavigateInstruction.setTag(null);
        kidsNavigateStationName = (TextView) bindings[3];
        kidsNavigateStationName.setTag(null);
        kidsNavigateStopList = (RecyclerView) bindings[10];
        kidsNavigateStopList.setTag(null);
        kidsNavigateStopsButton = (Button) bindings[7];
        kidsNavigateStopsButton.setTag(null);
        kidsNavigationHeaderSignet = (ProductSignetView) bindings[5];
        kidsNavigationHeaderSignet.setTag(null);
        kidsappNavigateContainerFab = (FrameLayout) bindings[0];
        kidsappNavigateContainerFab.setTag(null);
        kidsappNavigateContainerScrollView = (NestedScrollView) bindings[1];
        kidsappNavigateContainerScrollView.setTag(null);
        kidsappNavigateContainerView = (ConstraintLayout) bindings[14];
        mboundView131 = (HafKidsNavigateButtonFinishBinding) bindings[13];
        // Makes the included binding part of this one so its lifecycle and pending-binding checks
        // follow the outer binding.
        setContainedBinding(mboundView131);
        // Tags the root so the binding can later be looked up from the view.
        setRootTag(root);
        // The second argument is the source id passed back to _internalCallbackOnClick: 1 for the
        // expand indicator, 4 for the right button, 2 for the stops button and 3 for the left
        // button.
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Schedules the first full pass so every view is populated and the listeners are attached
        // even before a model is set.
        invalidateAll();
    }

    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so this overload behaves like the four-argument one
        // with that component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent root the layout params come from it; attachToRoot decides whether the
        // inflated view is added to it.
        return (HafKidsNavigatePageExpandedBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_kids_navigate_page_expanded, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigatePageExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check applies here
        // as well.
        return bind(inflater.inflate(R.layout.haf_kids_navigate_page_expanded, null, false), bindingComponent);
    }

    @NonNull
    public static HafKidsNavigatePageExpandedBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafKidsNavigatePageExpandedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Data binding writes this tag onto the layout's root; any other view, or a view from a
        // different layout, fails here with a RuntimeException rather than producing a binding
        // with wrong casts.
        if (!"layout/haf_kids_navigate_page_expanded_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafKidsNavigatePageExpandedBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bits are replaced, which is harmless because 0x4000
            // is part of every mask in executeBindings and so already forces every value to be
            // re-read.
            mDirtyFlags = 0x4000L;
        }
        // The included binding is refreshed alongside this one so it also redraws on the next
        // pass.
        mboundView131.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work, including the full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since executeBindings drives it at its
        // end.
        if (mboundView131.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 53 is the id under which the layout declares its model variable; any other id is
        // reported back as not handled with false.
        if (53 == variableId) {
            setModel((NavigateItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable NavigateItemViewModel Model) {
        // Moves the change listener from the previous model to this one under local field index 0,
        // so later property changes arrive in onFieldChange; a null model just removes the
        // registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is part of every property mask, so a new model causes every model-dependent
            // view to be rewritten.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know the model variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Nullable
    public NavigateItemViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered, so any other index is ignored and reported
        // as not handled.
        switch (localFieldId) {
            case 0:
                return onModelFieldChanged((NavigateItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onModelFieldChanged(NavigateItemViewModel Model, int fieldId) {
        // This id sets the same bit as setModel, so it re-reads everything; each other recognised
        // id sets one property bit, for example id 36 sets 0x4, which executeBindings tests with
        // mask 0x4005 to update only the instruction text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Unrecognised ids leave the flags untouched and return false, so no rebind follows from
        // them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model is null: texts, image, product and adapter stay null, and
        // visibilities fall back to hidden because the booleans below start false.
        CharSequence modelAdditionalText = null;
        int modelIsStationButtonVisbleGoneViewVisible = 0;
        CharSequence modelStationButtonText = null;
        int modelIsMainImageVisbleGoneViewVisible = 0;
        de.talnolor.data.Product modelSignetProduct = null;
        int modelIsProductSignetVisbleGoneViewVisible = 0;
        int modelIsPreviousPageAvailableViewInvisiblePreviousPageInvisible = 0;
        CharSequence modelStationName = null;
        de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel model = mModel;
        BaseDataBindingAdapter modelDetailsAdapter = null;
        int modelIsNextPageAvailableViewInvisiblePreviousPageInvisible = 0;
        int modelIsDurationTextVisbleGoneViewVisible = 0;
        Drawable modelMainImage = null;
        CharSequence modelDurationText = null;
        int modelExpandedViewGoneViewVisible = 0;
        CharSequence modelInstructionText = null;
        int modelIsAdditionalTextVisbleGoneViewVisible = 0;

        // 0x7fff covers every bit from 0x1 to 0x4000, so the model is read only when at least one
        // update is pending.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is 0x4000 plus 0x1 plus the property bit; here 0x5001 means full refresh,
            // new model, or the property that sets 0x1000.
            if ((dirtyFlags & 0x5001L) != 0) {

                if (model != null) {
                    // read model.additionalText
                    modelAdditionalText = model.getAdditionalText();
                }
            }
            if ((dirtyFlags & 0x4005L) != 0) {

                if (model != null) {
                    // read model.instructionText
                    modelInstructionText = model.getInstructionText();
                }
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                    // Additional text visibility has its own bit, 0x2000, so it can change without
                    // re-reading the text itself.
                    boolean modelIsAdditionalTextVisible = false;

                    if (model != null) {
                        // read model.isAdditionalTextVisible()
                        modelIsAdditionalTextVisible = model.isAdditionalTextVisible();
                    }
                // The extra high bits written in these blocks go only into the local copy and are
                // not tested later in this method.
                if((dirtyFlags & 0x6001L) != 0) {
                    if(modelIsAdditionalTextVisible) {
                            dirtyFlags |= 0x100000L;
                    } else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read model.isAdditionalTextVisible() ? View.VISIBLE : View.GONE
                    modelIsAdditionalTextVisbleGoneViewVisible = modelIsAdditionalTextVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4101L) != 0) {

                if (model != null) {
                    // read model.stationButtonText
                    modelStationButtonText = model.getStationButtonText();
                }
            }
            if ((dirtyFlags & 0x4081L) != 0) {

                if (model != null) {
                    // read model.signetProduct
                    modelSignetProduct = model.getSignetProduct();
                }
            }
            if ((dirtyFlags & 0x4801L) != 0) {
                    boolean modelIsDurationTextVisible = false;

                    if (model != null) {
                        // read model.isDurationTextVisible()
                        modelIsDurationTextVisible = model.isDurationTextVisible();
                    }
                if((dirtyFlags & 0x4801L) != 0) {
                    if(modelIsDurationTextVisible) {
                            dirtyFlags |= 0x40000000L;
                    } else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // read model.isDurationTextVisible() ? View.VISIBLE : View.GONE
                    modelIsDurationTextVisbleGoneViewVisible = modelIsDurationTextVisible ? View.VISIBLE : View.GONE;
            }
            // Mask 0x4001 has no property bit, so the page buttons, the stop list adapter and the
            // included binding's model are re-read only for a new model or a full refresh, not on
            // single property changes.
            if ((dirtyFlags & 0x4001L) != 0) {
                    boolean modelIsPreviousPageAvailable = false;
                    boolean modelIsNextPageAvailable = false;

                    if (model != null) {
                        // read model.isPreviousPageAvailable()
                        modelIsPreviousPageAvailable = model.isPreviousPageAvailable();
                        // read model.detailsAdapter
                        modelDetailsAdapter = model.getDetailsAdapter();
                        // read model.isNextPageAvailable()
                        modelIsNextPageAvailable = model.isNextPageAvailable();
                    }
                if((dirtyFlags & 0x4001L) != 0) {
                    if(modelIsPreviousPageAvailable) {
                            dirtyFlags |= 0x1000000L;
                    } else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x4001L) != 0) {
                    if(modelIsNextPageAvailable) {
                            dirtyFlags |= 0x10000000L;
                    } else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read model.isPreviousPageAvailable() ? View.VISIBLE : View.INVISIBLE
                    modelIsPreviousPageAvailableViewInvisiblePreviousPageInvisible = modelIsPreviousPageAvailable ? View.VISIBLE : View.INVISIBLE;
                    // read model.isNextPageAvailable() ? View.VISIBLE : View.INVISIBLE
                    modelIsNextPageAvailableViewInvisiblePreviousPageInvisible = modelIsNextPageAvailable ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x4021L) != 0) {
                    boolean modelIsMainImageVisible = false;

                    if (model != null) {
                        // read model.isMainImageVisible()
                        modelIsMainImageVisible = model.isMainImageVisible();
                    }
                if((dirtyFlags & 0x4021L) != 0) {
                    if(modelIsMainImageVisible) {
                            dirtyFlags |= 0x40000L;
                    } else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read model.isMainImageVisible() ? View.VISIBLE : View.GONE
                    modelIsMainImageVisbleGoneViewVisible = modelIsMainImageVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4003L) != 0) {
                    // Starts true so that with no model the scroll view is GONE, the collapsed
                    // state.
                    boolean modelNotExpanded = true;

                    if (model != null) {
                        // read !model.isExpanded()
                        modelNotExpanded = !model.isExpanded();
                    }
                if((dirtyFlags & 0x4003L) != 0) {
                    if(modelNotExpanded) {
                            dirtyFlags |= 0x400000L;
                    } else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read !model.isExpanded() ? View.GONE : View.VISIBLE
                    modelExpandedViewGoneViewVisible = modelNotExpanded ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x4201L) != 0) {
                    boolean modelIsStationButtonVisible = false;

                    if (model != null) {
                        // read model.isStationButtonVisible()
                        modelIsStationButtonVisible = model.isStationButtonVisible();
                    }
                if((dirtyFlags & 0x4201L) != 0) {
                    if(modelIsStationButtonVisible) {
                            dirtyFlags |= 0x10000L;
                    } else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read model.isStationButtonVisible() ? View.VISIBLE : View.GONE
                    modelIsStationButtonVisbleGoneViewVisible = modelIsStationButtonVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4041L) != 0) {
                    boolean modelIsProductSignetVisible = false;

                    if (model != null) {
                        // read model.isProductSignetVisible()
                        modelIsProductSignetVisible = model.isProductSignetVisible();
                    }
                if((dirtyFlags & 0x4041L) != 0) {
                    if(modelIsProductSignetVisible) {
                            dirtyFlags |= 0x4000000L;
                    } else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read model.isProductSignetVisible() ? View.VISIBLE : View.GONE
                    modelIsProductSignetVisbleGoneViewVisible = modelIsProductSignetVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4009L) != 0) {

                if (model != null) {
                    // read model.stationName
                    modelStationName = model.getStationName();
                }
            }
            if ((dirtyFlags & 0x4011L) != 0) {

                if (model != null) {
                    // read model.mainImage
                    modelMainImage = model.getMainImage();
                }
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                if (model != null) {
                    // read model.durationText
                    modelDurationText = model.getDurationText();
                }
            }
        }
        // Writing views is a second pass using the same masks, so each view is touched only when
        // one of its inputs was marked dirty.
        if ((dirtyFlags & 0x5001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateAdditionalInfos, modelAdditionalText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.kidsNavigateAdditionalInfos.setVisibility(modelIsAdditionalTextVisbleGoneViewVisible);
        }
        // Listeners are final, so they are attached only on the full refresh that the constructor
        // schedules.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.kidsNavigateButtonLeft.setOnClickListener(mCallback4);
            this.kidsNavigateButtonRight.setOnClickListener(mCallback6);
            this.kidsNavigateExpandIndicator.setOnClickListener(mCallback5);
            this.kidsNavigateStopsButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x4001L) != 0) {

            this.kidsNavigateButtonLeft.setVisibility(modelIsPreviousPageAvailableViewInvisiblePreviousPageInvisible);
            this.kidsNavigateButtonRight.setVisibility(modelIsNextPageAvailableViewInvisiblePreviousPageInvisible);
            this.kidsNavigateStopList.setAdapter(modelDetailsAdapter);
            // Passing the model on keeps the included finish button bound to the same view model
            // as this page.
            this.mboundView131.setModel(model);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateDuration, modelDurationText);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            this.kidsNavigateDuration.setVisibility(modelIsDurationTextVisbleGoneViewVisible);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            // The header icon's drawable (bit 0x10) and its visibility (bit 0x20) are updated
            // independently.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.kidsNavigateHeaderIcon, modelMainImage);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            this.kidsNavigateHeaderIcon.setVisibility(modelIsMainImageVisbleGoneViewVisible);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateInstruction, modelInstructionText);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateStationName, modelStationName);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.kidsNavigateStopsButton, modelStationButtonText);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            this.kidsNavigateStopsButton.setVisibility(modelIsStationButtonVisbleGoneViewVisible);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            this.kidsNavigationHeaderSignet.setVisibility(modelIsProductSignetVisbleGoneViewVisible);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            // Signet visibility (0x40) and the product it shows (0x80) also update independently
            // of each other.
            this.kidsNavigationHeaderSignet.setProduct(modelSignetProduct);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            this.kidsappNavigateContainerScrollView.setVisibility(modelExpandedViewGoneViewVisible);
        }
        // Runs the included binding's pending updates after its model was set above, so it
        // reflects the same state in the same frame.
        executeBindingsOn(mboundView131);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads mModel at click time, so clicks after a model swap go to the new model
        // and clicks with no model do nothing.
        switch (sourceId) {
            case 1: {
                    NavigateItemViewModel model = mModel;
                    boolean modelIsNotNull = ((model) != (null));
                if (modelIsNotNull) {
                    model.onExpandClicked();
                }
                break;
            }
            // The stops button triggers the same expand action as the expand indicator in case 1.
            case 2: {
                    NavigateItemViewModel model = mModel;
                    boolean modelIsNotNull = ((model) != (null));
                if (modelIsNotNull) {
                    model.onExpandClicked();
                }
                break;
            }
            // Left button goes to the previous page; case 4, the right button, goes to the next
            // page.
            case 3: {
                    NavigateItemViewModel model = mModel;
                    boolean modelIsNotNull = ((model) != (null));
                if (modelIsNotNull) {
                    model.onPreviousPageClicked();
                }
                break;
            }
            case 4: {
                    NavigateItemViewModel model = mModel;
                    boolean modelIsNotNull = ((model) != (null));
                if (modelIsNotNull) {
                    model.onNextPageClicked();
                }
                break;
            }
        }
    }
}
