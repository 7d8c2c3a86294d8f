/*
 * Builds a bar of product-group toggles whose selection is a bit mask. setAvailableProducts
 * rebuilds one ToggleButton per group and tags each with its group's bits. A user toggle sets or
 * clears those bits in selectedProducts and reports the new mask. setSelectedProducts pushes a
 * mask into the toggles while the updating flag silences their listeners. A click on a toggle is
 * forwarded separately to the item click listener.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import de.talnolor.utils.ProductGroups;

/**
 * A row of toggles, one per product group that is available; the selection is the bit mask of the checked groups.
 */
public class ProductFilterBar extends LinearLayout {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedProducts);
    }

    /**
     * Bits belonging to no shown group stay as they are, because each toggle changes only its own
     * bits.
     */
    private int selectedProducts;
    private OnSelectionChangedListener selectionChangedListener;
    private OnClickListener itemClickListener;
    /**
     * True only while setSelectedProducts is changing the toggles.
     */
    private boolean updating;

    public ProductFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shows a toggle for each group of the product group list prodGroupsRes that has a product in products.
     */
    public void setAvailableProducts(int products, int prodGroupsRes) {
        ProductGroups groups = new ProductGroups(getContext(), prodGroupsRes, products);
        // The old toggles are replaced, but the current selection is kept and applied to the new
        // ones.
        removeAllViews();
        for (int i = 0; i < groups.size(); i++) {
            final int bits = groups.getBitfield(i);
            ToggleButton toggle = new ToggleButton(getContext());
            String name = groups.getGroupName(i);
            toggle.setText(name);
            toggle.setTextOn(name);
            toggle.setTextOff(name);
            // The Integer tag is read back in setSelectedProducts, which casts the tag of every
            // ToggleButton child.
            toggle.setTag(bits);
            // A group shows checked if any of its bits is selected; a selection of 0b0101 and a
            // group of 0b0110 gives checked. The listener is attached after this, so the initial
            // state is not reported.
            toggle.setChecked((selectedProducts & bits) != 0);
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    if (updating) return;
                    // Unchecking clears all of the group's bits. In the example above, 0b0101 &
                    // ~0b0110 gives 0b0001.
                    selectedProducts = checked ? selectedProducts | bits : selectedProducts & ~bits;
                    if (selectionChangedListener != null) selectionChangedListener.onSelectionChanged(selectedProducts);
                }
            });
            toggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onClick(v);
                }
            });
            // Equal weights give every toggle the same width.
            addView(toggle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public int getSelectedProducts() {
        return selectedProducts;
    }

    public void setSelectedProducts(int products) {
        selectedProducts = products;
        // Without this flag, each changed toggle would rewrite the mask. With products 0b0001 and
        // a group of 0b0011, the toggle turns checked and its callback would widen the selection
        // to 0b0011.
        updating = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ToggleButton) {
                ((ToggleButton) child).setChecked((products & (Integer) child.getTag()) != 0);
            }
        }
        updating = false;
    }
}
