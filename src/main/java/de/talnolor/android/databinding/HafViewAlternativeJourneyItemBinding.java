/*
 * Connects one alternative-journey list item layout to an AlternativeJourneyItemViewModel, showing
 * a line number, an optional direction with its separator, and an optional divider. The
 * constructor maps five views from the inflated layout and schedules a first full bind. setModel
 * or setVariable stores the model, sets a dirty bit and schedules executeBindings. executeBindings
 * reads and clears the flags in one locked step, then copies the model's values into the views.
 * The static inflate and bind factories check the layout and build the binding.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.planner.navigate.viewmodels.AlternativeJourneyItemViewModel;

public class HafViewAlternativeJourneyItemBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null means no views are collected by id alone; only the tagged views are mapped.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // Bit 0: model changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    @Nullable
    private AlternativeJourneyItemViewModel viewModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView lineNumberView;
    @NonNull
    private final TextView separatorView;
    @NonNull
    private final TextView directionView;
    @NonNull
    private final LinearLayout dividerView;

    public HafViewAlternativeJourneyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Fills a five-slot array from the view hierarchy; each cast below relies on its slot
        // holding that view type, and a mismatch throws ClassCastException.
        Object[] objects = mapBindings(bindingComponent, view, 5, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) objects[0];
        // Clearing each tag after mapping removes the binding markers; setRootTag below then links
        // the root view to this binding.
        this.rootLayout.setTag(null);
        this.lineNumberView = (TextView) objects[1];
        this.lineNumberView.setTag(null);
        this.separatorView = (TextView) objects[2];
        this.separatorView.setTag(null);
        this.directionView = (TextView) objects[3];
        this.directionView.setTag(null);
        this.dividerView = (LinearLayout) objects[4];
        this.dividerView.setTag(null);
        setRootTag(view);
        // Moves the flags from -1 to 2, so the first executeBindings fills or clears every view
        // even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so a pending model bit is dropped, but bit 1 alone
            // still passes the mask-3 checks in executeBindings and every view is rebound.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and true again after
            // each setModel or invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 53 is the id of the "model" binding variable
        if (53 == variableId) {
            setModel((AlternativeJourneyItemViewModel) variable);
        } else {
            // Any other id returns false, so the caller learns the variable is not part of this
            // layout; a wrong-typed object under id 53 throws ClassCastException at the cast
            // above.
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable AlternativeJourneyItemViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // OR keeps a pending full-rebind bit: after the constructor the flags are 2, and this
            // makes them 3, which executeBindings handles like either bit alone.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(53);
        // Schedules executeBindings instead of binding at once.
        super.requestRebind();
    }

    @Nullable
    public AlternativeJourneyItemViewModel getModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (zero was passed to super), so no field change ever
        // applies.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String lineNumber;
        String direction;
        int dividerViewVISIBLE;
        int directionViewVISIBLE;
        boolean dividerViewVISIBLEboolean;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under one lock means a setModel that follows sets fresh bits
            // and gets its own pass.
            this.dirtyFlags = 0L;
        }
        lineNumber = null;
        direction = null;
        dividerViewVISIBLE = 0;
        dividerViewVISIBLEboolean = false;
        directionViewVISIBLE = 0;
        // A local copy keeps every read in this pass on the same model.
        AlternativeJourneyItemViewModel viewModel = this.viewModel;
        if ((3 & dirtyFlags) != 0) {
            // With a null model the defaults stay: both texts become null, and the separator,
            // direction and divider all turn GONE.
            if (viewModel != null) {
                lineNumber = viewModel.getLineNumber();
                direction = viewModel.getDirection();
                dividerViewVISIBLEboolean = viewModel.isDividerVisible();
            }

            if ((3 & dirtyFlags) != 0) {
                if (dividerViewVISIBLEboolean) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // Only null hides the direction; an empty string still counts as present, so direction
            // "" leaves both separator and direction VISIBLE.
            boolean directionNOTEMPTY = direction != null;
            dividerViewVISIBLE = dividerViewVISIBLEboolean ? View.VISIBLE : View.GONE;
            if ((3 & dirtyFlags) != 0) {
                if (directionNOTEMPTY) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            directionViewVISIBLE = directionNOTEMPTY ? View.VISIBLE : View.GONE;
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.lineNumberView, lineNumber);
            // The separator takes the direction's visibility, so it is never shown without a
            // direction beside it.
            this.separatorView.setVisibility(directionViewVISIBLE);
            TextViewBindingAdapter.setText(this.directionView, direction);
            this.directionView.setVisibility(directionViewVISIBLE);
            this.dividerView.setVisibility(dividerViewVISIBLE);
        }
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafViewAlternativeJourneyItemBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_alternative_journey_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the new root view directly.
        return bind(inflater.inflate(R.layout.haf_view_alternative_journey_item, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewAlternativeJourneyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other view, including one
        // with no tag, ends in the RuntimeException below.
        if ("layout/haf_view_alternative_journey_item_0".equals(view.getTag())) {
            return new HafViewAlternativeJourneyItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
