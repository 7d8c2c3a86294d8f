/*
 * Binds a product-line row (a container, a prefix text, an icon, a ProductSignetView and a
 * destination text) to a ProductLineModel. setModel stores and observes the model, each property
 * callback sets one bit of mDirtyFlags, and executeBindings tests those bits against masks for
 * each view, so a change only touches the views that depend on it. Bit 1 is a new model or field
 * 0, bits 2, 4, 8 and 0x10 are fields 73, 62, 61 and 22, and 0x20 is the full refresh from
 * invalidateAll. Flag writes lock on the binding, and executeBindings takes and clears the flags
 * in one locked step.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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
import de.talnolor.data.Product;
import de.talnolor.navigation.view.model.ProductLineModel;
import de.talnolor.ui.view.ProductSignetView;

public class HafNavigateSwipeCardProductLineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final ImageView imageProductIcon;
    @NonNull
    public final LinearLayout navigateProductLineContainer;
    @NonNull
    public final TextView textNavigateCardProductDestination;
    @NonNull
    public final TextView textNavigateProductLinePrefix;
    @NonNull
    public final ProductSignetView textProductName;
    @Nullable
    private ProductLineModel model;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public HafNavigateSwipeCardProductLineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five views are mapped: index 0 is the root container and indices 1 to 4 are the child
        // views assigned below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.imageProductIcon = (ImageView) bindings[2];
        this.imageProductIcon.setTag(null);
        this.navigateProductLineContainer = (LinearLayout) bindings[0];
        this.navigateProductLineContainer.setTag(null);
        this.textNavigateCardProductDestination = (TextView) bindings[4];
        this.textNavigateCardProductDestination.setTag(null);
        this.textNavigateProductLinePrefix = (TextView) bindings[1];
        this.textNavigateProductLinePrefix.setTag(null);
        this.textProductName = (ProductSignetView) bindings[3];
        this.textProductName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings (0x21, 0x23, 0x25, 0x29, 0x31), so
            // this single bit refreshes every view.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 53 reaches setModel; other ids return false.
        if (53 == variableId) {
            setModel((ProductLineModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ProductLineModel model) {
        // Observes the new model in slot 0 so its property callbacks reach onFieldChange, and
        // drops the observer on the previous model.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Nullable
    public ProductLineModel getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            // localFieldId 0 is the model slot from setModel and the only slot registered.
            case 0:
                changed = onChangeModel((ProductLineModel) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    /**
     * Gives each field id its own dirty bit, and the masks route them so: 73 (bit 2) feeds the
     * background colour, 62 (bit 4) the icon, 61 (bit 8) the product, 22 (bit 0x10) the
     * destination text, and field 0 (bit 1) refreshes everything, like a new model. Unknown ids
     * return false and trigger no rebind.
     */
    private boolean onChangeModel(ProductLineModel model, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock, so bits set by callbacks during this pass survive for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults stay in place whenever a mask misses or the model is null, and in the
        // apply phase they clear the matching views.
        CharSequence prefixText = null;
        int backgroundColor = 0;
        CharSequence destinationText = null;
        ProductLineModel model = this.model;
        Drawable productIcon = null;
        Product product;
        int containerVisibility;
        // 0x3f is the union of all six flag bits; if none is set, nothing is computed and nothing
        // is applied.
        if ((0x3fL & dirtyFlags) != 0L) {
            // Visibility and prefix depend only on bits 1 and 0x20, that is on a new model, field
            // 0 or a full refresh; no other property callback changes them.
            if ((0x21L & dirtyFlags) != 0L) {
                boolean productLineVisible;
                if (model != null) {
                    prefixText = model.getProductLinePrefixText();
                    productLineVisible = model.isProductLineVisible();
                } else {
                    productLineVisible = false;
                }
                if ((0x21L & dirtyFlags) != 0L) {
                    if (productLineVisible) {
                        dirtyFlags = 0x80L | dirtyFlags;
                    } else {
                        dirtyFlags = 0x40L | dirtyFlags;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so with a null model productLineVisible
                // is false and the whole container is hidden.
                containerVisibility = productLineVisible ? 0 : 8;
            } else {
                prefixText = null;
                // This placeholder is never applied, because the 0x21 test that guards
                // setVisibility below fails in this branch.
                containerVisibility = 0;
            }
            if ((0x23L & dirtyFlags) != 0L && model != null) {
                backgroundColor = model.getSegmentBackgroundColor();
            }
            if ((0x31L & dirtyFlags) != 0L && model != null) {
                destinationText = model.getDestinationText();
            }
            // Example: a callback for field 62 gives dirtyFlags 0x4, and 0x4 & 0x25 is nonzero, so
            // only the icon is fetched and set, while every other mask test fails and those views
            // keep their current state.
            if ((0x25L & dirtyFlags) != 0L && model != null) {
                productIcon = model.getProductIcon();
            }
            if ((0x29L & dirtyFlags) != 0L && model != null) {
                product = model.getProduct();
            } else {
                product = null;
            }
        } else {
            productIcon = null;
            destinationText = null;
            containerVisibility = 0;
            product = null;
            prefixText = null;
            backgroundColor = 0;
        }
        // The apply phase repeats the masks of the compute phase, so a view is written only when
        // its inputs were recomputed in this pass.
        if ((0x25L & dirtyFlags) != 0L) {
            imageProductIcon.setImageDrawable(productIcon);
        }
        if ((0x23L & dirtyFlags) != 0L) {
            // With a null model backgroundColor stays 0, and the converter turns that into a fully
            // transparent ColorDrawable.
            ViewBindingAdapter.setBackground(navigateProductLineContainer, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((0x21L & dirtyFlags) != 0L) {
            navigateProductLineContainer.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(textNavigateProductLinePrefix, prefixText);
        }
        if ((0x31L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textNavigateCardProductDestination, destinationText);
        }
        if ((0x29L & dirtyFlags) != 0L) {
            // The signet view takes the Product object itself rather than text, and gets null when
            // the model is null.
            textProductName.setProduct(product);
        }
    }

    @NonNull
    public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafNavigateSwipeCardProductLineBinding) DataBindingUtil.inflate(inflater, R.layout.haf_navigate_swipe_card_product_line, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafNavigateSwipeCardProductLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and reuses bind, so the tag check also guards this path.
        return bind(inflater.inflate(R.layout.haf_navigate_swipe_card_product_line, null, false), bindingComponent);
    }

    @NonNull
    public static HafNavigateSwipeCardProductLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafNavigateSwipeCardProductLineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's marker; any other tag, including none,
        // throws and reports the tag found.
        if (!"layout/haf_navigate_swipe_card_product_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafNavigateSwipeCardProductLineBinding(bindingComponent, view);
    }
}
