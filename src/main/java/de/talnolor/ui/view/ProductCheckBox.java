package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;

/**
 * A check box for a product, with the product's icon before its name.
 */
public class ProductCheckBox extends AppCompatCheckBox {

    public ProductCheckBox(Context context) {
        super(context);
    }

    public void setProductIcon(Drawable icon) {
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
