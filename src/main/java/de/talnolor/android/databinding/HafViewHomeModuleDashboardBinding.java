/*
 * Binds two HomeNaviagationSegmentViewModel objects, a current and a next navigation segment, to
 * the views of the haf_view_home_module_dashboard layout and to two included product-line
 * bindings. The setters and the model change callbacks never touch views themselves. They set bits
 * in mDirtyFlags under the object lock and request a rebind. executeBindings later snapshots and
 * clears those bits, then updates only the views whose bits are set. Each model owns its own group
 * of bits, and the 0x400 bit set by invalidateAll forces every update. The included bindings are
 * invalidated, checked for pending work and executed together with this one, after they have
 * received their model.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.navigation.view.model.HomeNaviagationSegmentViewModel;
import de.talnolor.ui.view.ConnectionView;

public class HafViewHomeModuleDashboardBinding extends ViewDataBinding  {

    /**
     * Describes the two product-line layouts included inside the view at binding index 5. They
     * fill binding slots 7 and 8, and the 14 slots in total cover indices 0 through 13.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(5, new String[] {"haf_navigate_swipe_card_product_line", "haf_navigate_swipe_card_product_line"},
                new int[] {7, 8},
                new int[] {R.layout.haf_navigate_swipe_card_product_line,
                R.layout.haf_navigate_swipe_card_product_line});
        // Views that have an id but no binding expression get indices 9 to 13 here only so that
        // the constructor can expose them as public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_dashboard_text_no_nav, 9);
        sViewsWithIds.put(R.id.home_dashboard_container_connection, 10);
        sViewsWithIds.put(R.id.text_start, 11);
        sViewsWithIds.put(R.id.text_target, 12);
        sViewsWithIds.put(R.id.home_dashboard_view_connection, 13);
    }
    @NonNull
    public final LinearLayout homeDashboardContainerConnection;
    @NonNull
    public final TextView homeDashboardTextNoNav;
    @NonNull
    public final ConnectionView homeDashboardViewConnection;
    @NonNull
    public final TextView homeNavSegmentTextInstructionCurrent;
    @NonNull
    public final TextView homeNavSegmentTextInstructionNext;
    @NonNull
    public final TextView homeNavSegmentTextStationCurrent;
    @NonNull
    public final TextView homeNavSegmentTextStationNext;
    @NonNull
    public final TextView textStart;
    @NonNull
    public final TextView textTarget;
    /**
     * Segment shown in the "next" columns. The setter registers it for change notifications under
     * local id 0.
     */
    @Nullable
    private HomeNaviagationSegmentViewModel nextSectionModel;
    /**
     * Segment shown in the "current" columns and the current product line. The setter registers it
     * under local id 1.
     */
    @Nullable
    private HomeNaviagationSegmentViewModel currentSectionModel;
    /**
     * Pending-update bits, guarded by the lock on this. 0x1 and 0x2 mark a replaced next or
     * current model; 0x4 to 0x20 and 0x40 to 0x200 mark single property changes of next and
     * current; 0x400 marks a full invalidation. The initial value -1 has every bit set.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootContainer;
    @NonNull
    private final TableRow navSegmentRow;
    @Nullable
    private final HafNavigateSwipeCardProductLineBinding productLineCurrent;
    @Nullable
    private final HafNavigateSwipeCardProductLineBinding productLineNext;
    @NonNull
    private final View dividerView;

    public HafViewHomeModuleDashboardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 matches the two observed objects, local ids 0 and 1, used by the setters.
        super(bindingComponent, root, 2);
        // mapBindings fills one slot per tagged view, id-only view or included binding. The casts
        // below rely on the slot numbers fixed in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.homeDashboardContainerConnection = (LinearLayout) bindings[10];
        this.homeDashboardTextNoNav = (TextView) bindings[9];
        this.homeDashboardViewConnection = (ConnectionView) bindings[13];
        this.homeNavSegmentTextInstructionCurrent = (TextView) bindings[1];
        this.homeNavSegmentTextInstructionCurrent.setTag(null);
        this.homeNavSegmentTextInstructionNext = (TextView) bindings[2];
        this.homeNavSegmentTextInstructionNext.setTag(null);
        this.homeNavSegmentTextStationCurrent = (TextView) bindings[3];
        this.homeNavSegmentTextStationCurrent.setTag(null);
        this.homeNavSegmentTextStationNext = (TextView) bindings[4];
        this.homeNavSegmentTextStationNext.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.navSegmentRow = (TableRow) bindings[5];
        this.navSegmentRow.setTag(null);
        this.productLineCurrent = (HafNavigateSwipeCardProductLineBinding) bindings[7];
        // Links the included binding to this one as its container.
        setContainedBinding(this.productLineCurrent);
        this.productLineNext = (HafNavigateSwipeCardProductLineBinding) bindings[8];
        setContainedBinding(this.productLineNext);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        this.textStart = (TextView) bindings[11];
        this.textTarget = (TextView) bindings[12];
        // Stores this binding on the root view, so a later DataBindingUtil lookup on that view
        // finds it.
        setRootTag(root);
        // Schedules the first full bind. No bound value reaches the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Every mask tested in executeBindings contains 0x400, so the next pass re-reads
                // both models and rewrites every bound view.
                mDirtyFlags = 1024L;
        }
        // The product-line views belong to the included bindings and are not covered by this
        // binding's bits, so those bindings are invalidated separately.
        productLineCurrent.invalidateAll();
        productLineNext.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first, then each included binding. Pending work in either child
            // counts as pending for the whole layout.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (productLineCurrent.hasPendingBindings()) {
            return true;
        }
        if (productLineNext.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Numeric variable ids route to the typed setters. An unknown id returns false so the
        // caller knows this layout has no such variable. A value of another type makes the cast
        // throw ClassCastException.
        if (56 == variableId) {
            setNextSectionModel((HomeNaviagationSegmentViewModel) variable);
        }
        else if (19 == variableId) {
            setCurrentSectionModel((HomeNaviagationSegmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNextSectionModel(@Nullable HomeNaviagationSegmentViewModel NextSectionModel) {
        // Moves the change listener to this model under local id 0, so its later property
        // notifications reach onChangeNextSectionModel.
        updateRegistration(0, NextSectionModel);
        this.nextSectionModel = NextSectionModel;
        synchronized(this) {
            // Every next-model mask (0x411, 0x405, 0x409, 0x421, 0x401) contains bit 0x1, so
            // replacing the model refreshes both next columns and the next product line.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Nullable
    public HomeNaviagationSegmentViewModel getNextSectionModel() {
        return nextSectionModel;
    }
    public void setCurrentSectionModel(@Nullable HomeNaviagationSegmentViewModel CurrentSectionModel) {
        // Local id 1 routes this model's notifications to onChangeCurrentSectionModel.
        updateRegistration(1, CurrentSectionModel);
        this.currentSectionModel = CurrentSectionModel;
        synchronized(this) {
            // Every current-model mask contains bit 0x2, so replacing the model refreshes the
            // current columns, the divider and the current product line.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public HomeNaviagationSegmentViewModel getCurrentSectionModel() {
        return currentSectionModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for next and 1 for current.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
            return onChangeNextSectionModel((HomeNaviagationSegmentViewModel) object, fieldId);
            case 1 :
            return onChangeCurrentSectionModel((HomeNaviagationSegmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNextSectionModel(HomeNaviagationSegmentViewModel NextSectionModel, int fieldId) {
        // fieldId 0 marks the whole model as changed. Each other accepted id sets one bit, traced
        // here to the views it refreshes. 73 sets 0x4, the background colour under mask 0x405. 36
        // sets 0x8, the instruction text under 0x409. 72 sets 0x10, the visibility under 0x411. 44
        // sets 0x20, the location text under 0x421. Any other id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentSectionModel(HomeNaviagationSegmentViewModel CurrentSectionModel, int fieldId) {
        // The ids map to bits as for the next model. 73 sets 0x40 (background, 0x442), 36 sets
        // 0x80 (instruction, 0x482), 72 sets 0x100 (visibility, 0x502) and 44 sets 0x200
        // (location, 0x602). No id reaches the 0x402 branch, so productLineVisible and the current
        // product line refresh only on model replacement or invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0 or null. With a null model the getters are skipped, so texts become
        // null, colours 0, and visibility GONE because a missing flag counts as false.
        HomeNaviagationSegmentViewModel nextSectionModel = this.nextSectionModel;
        int nextSectionModelSegmentBackgroundColor = 0;
        int nextSectionModelSectionVisible = 0;
        java.lang.CharSequence nextSectionModelInstructionText = null;
        java.lang.CharSequence nextSectionModelLocationText = null;
        HomeNaviagationSegmentViewModel currentSectionModel = this.currentSectionModel;
        int currentSectionModelSegmentBackgroundColor = 0;
        int currentSectionModelSectionVisible = 0;
        int currentSectionModelProductLineVisibleViewVANDROIDVISIBLEVIEWGONE = 0;
        java.lang.CharSequence currentSectionModelInstructionText = null;
        java.lang.CharSequence currentSectionModelLocationText = null;

        // 0x43d is the union of all next-model bits plus 0x400. Every write below repeats a
        // narrower mask, so a skipped read is never written.
        if ((dirtyFlags & 0x43dL) != 0) {


            // For example, a notification with id 72 on the next model sets only 0x10. This branch
            // runs because 0x411 & 0x10 is non-zero, while the 0x405, 0x409 and 0x421 branches are
            // skipped, so only the two next views get a new visibility.
            if ((dirtyFlags & 0x411L) != 0) {
                    // read nextSectionModel.sectionVisible
                    boolean nextSectionModelSectionVisibleValue = (nextSectionModel != null) ? nextSectionModel.isSectionVisible() : false;
                    if ((dirtyFlags & 0x411L) != 0) {
                        if (nextSectionModelSectionVisibleValue) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }

                    // read nextSectionModel.sectionVisible ? View.VISIBLE : View.GONE
                    nextSectionModelSectionVisible = nextSectionModelSectionVisibleValue ? View.VISIBLE : View.GONE;

            }
            if ((dirtyFlags & 0x405L) != 0) {


                if (nextSectionModel != null) {
                    // read nextSectionModel.segmentBackgroundColor
                    nextSectionModelSegmentBackgroundColor = nextSectionModel.getSegmentBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {


                if (nextSectionModel != null) {
                    // read nextSectionModel.instructionText
                    nextSectionModelInstructionText = nextSectionModel.getInstructionText();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {


                if (nextSectionModel != null) {
                    // read nextSectionModel.locationText
                    nextSectionModelLocationText = nextSectionModel.getLocationText();
                }
            }
        }
        // 0x7c2 is the union of all current-model bits plus 0x400.
        if ((dirtyFlags & 0x7c2L) != 0) {


            if ((dirtyFlags & 0x442L) != 0) {


                if (currentSectionModel != null) {
                    // read currentSectionModel.segmentBackgroundColor
                    currentSectionModelSegmentBackgroundColor = currentSectionModel.getSegmentBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x402L) != 0) {

                    // read currentSectionModel.productLineVisible
                    boolean currentSectionModelProductLineVisible = (currentSectionModel != null) ? currentSectionModel.isProductLineVisible() : false;
                    if ((dirtyFlags & 0x402L) != 0) {
                        if (currentSectionModelProductLineVisible) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }

                    // read currentSectionModel.productLineVisible ? View.VISIBLE : View.GONE
                    currentSectionModelProductLineVisibleViewVANDROIDVISIBLEVIEWGONE = currentSectionModelProductLineVisible ? View.VISIBLE : View.GONE;

            }
            if ((dirtyFlags & 0x602L) != 0) {


                if (currentSectionModel != null) {
                    // read currentSectionModel.locationText
                    currentSectionModelLocationText = currentSectionModel.getLocationText();
                }
            }
            if ((dirtyFlags & 0x482L) != 0) {


                if (currentSectionModel != null) {
                    // read currentSectionModel.instructionText
                    currentSectionModelInstructionText = currentSectionModel.getInstructionText();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {

                    // read currentSectionModel.sectionVisible
                    boolean currentSectionModelSectionVisibleValue = (currentSectionModel != null) ? currentSectionModel.isSectionVisible() : false;
                    if ((dirtyFlags & 0x502L) != 0) {
                        if (currentSectionModelSectionVisibleValue) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }

                    // read currentSectionModel.sectionVisible ? View.VISIBLE : View.GONE
                    currentSectionModelSectionVisible = currentSectionModelSectionVisibleValue ? View.VISIBLE : View.GONE;

            }
        }
        // Each write is guarded by the same mask as the read that produced its value. A view is
        // therefore written only with a value read in this pass, never with a default left over
        // from a skipped read.
        if ((dirtyFlags & 0x442L) != 0) {

            // Both current columns share one background colour, converted into a drawable.
            ViewBindingAdapter.setBackground(this.homeNavSegmentTextInstructionCurrent, Converters.convertColorToDrawable(currentSectionModelSegmentBackgroundColor));
            ViewBindingAdapter.setBackground(this.homeNavSegmentTextStationCurrent, Converters.convertColorToDrawable(currentSectionModelSegmentBackgroundColor));
        }
        if ((dirtyFlags & 0x482L) != 0) {

            TextViewBindingAdapter.setText(this.homeNavSegmentTextInstructionCurrent, currentSectionModelInstructionText);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            this.homeNavSegmentTextInstructionCurrent.setVisibility(currentSectionModelSectionVisible);
            this.homeNavSegmentTextStationCurrent.setVisibility(currentSectionModelSectionVisible);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            ViewBindingAdapter.setBackground(this.homeNavSegmentTextInstructionNext, Converters.convertColorToDrawable(nextSectionModelSegmentBackgroundColor));
            ViewBindingAdapter.setBackground(this.homeNavSegmentTextStationNext, Converters.convertColorToDrawable(nextSectionModelSegmentBackgroundColor));
        }
        if ((dirtyFlags & 0x409L) != 0) {

            TextViewBindingAdapter.setText(this.homeNavSegmentTextInstructionNext, nextSectionModelInstructionText);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.homeNavSegmentTextInstructionNext.setVisibility(nextSectionModelSectionVisible);
            this.homeNavSegmentTextStationNext.setVisibility(nextSectionModelSectionVisible);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.homeNavSegmentTextStationCurrent, currentSectionModelLocationText);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            TextViewBindingAdapter.setText(this.homeNavSegmentTextStationNext, nextSectionModelLocationText);
        }
        // The current product line and the divider both follow the current model. The included
        // binding receives the whole model, and the divider receives only its productLineVisible
        // flag.
        if ((dirtyFlags & 0x402L) != 0) {

            this.productLineCurrent.setModel(currentSectionModel);
            this.dividerView.setVisibility(currentSectionModelProductLineVisibleViewVANDROIDVISIBLEVIEWGONE);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // Only the next model is passed on here; no divider depends on it.
            this.productLineNext.setModel(nextSectionModel);
        }
        // These run after the setModel calls above, so the included bindings bind the models
        // assigned in this same pass.
        executeBindingsOn(productLineCurrent);
        executeBindingsOn(productLineNext);
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate may attach the layout to root and returns the binding for it,
        // which is cast to this type.
        return (HafViewHomeModuleDashboardBinding)android.databinding.DataBindingUtil
        .inflate(inflater, R.layout.haf_view_home_module_dashboard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent view, then passes the result to bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.haf_view_home_module_dashboard, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewHomeModuleDashboardBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view, or one without a tag, fails
        // here with RuntimeException before any slot is cast.
        if (!"layout/haf_view_home_module_dashboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewHomeModuleDashboardBinding(bindingComponent, view);
    }
}
