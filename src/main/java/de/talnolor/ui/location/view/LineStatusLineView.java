/*
 * Shows one line status row for a Product. It inflates its layout, reads an optional dividers flag
 * from XML attributes and caches the child views in package-visible fields. Whenever a product is
 * set or the view is attached to a window, a LineStatusUpdater is handed to the main thread. That
 * updater reads these fields and calls the has/get helpers here to fill the signet, percentage and
 * message count. The helpers dereference product, so they run only once one is set, which
 * scheduleUpdate checks.
 */
package de.talnolor.ui.location.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Product;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ViewUtils;

public class LineStatusLineView extends LinearLayout {

    ProductSignetView productSignet;
    TextView percentageView;
    TextView himCountView;
    ImageView productIcon;
    /**
     * Defaults to true, so without attributes the dividers stay on and the product icon stays
     * invisible.
     */
    boolean dividersEnabled = true;

    private ImageView nextIcon;
    Product product;

    public LineStatusLineView(Context context) {
        super(context);
        init(context, null);
    }

    public LineStatusLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LineStatusLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.haf_view_line_status_line, this, true);
        // Views created from code pass null attributes, so the styleable lookup is skipped and the
        // default is kept.
        if (attrs != null) {
            TypedArray attrsArray = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    de.talnolor.common.R.styleable.LineStatusLineView,
                    0, 0
            );
            try {
                // first attribute of the styleable: whether dividers are shown
                dividersEnabled = attrsArray.getBoolean(0, true);
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                attrsArray.recycle();
            }
        }

        productSignet = (ProductSignetView) findViewById(R.id.text_line_status_name);
        percentageView = (TextView) findViewById(R.id.text_line_status_percentage);
        himCountView = (TextView) findViewById(R.id.text_line_status_himcount);
        nextIcon = (ImageView) findViewById(R.id.image_line_next);
        productIcon = (ImageView) findViewById(R.id.image_location_product);
        // With dividers on the icon is INVISIBLE and keeps its space; with them off it is VISIBLE.
        // LineStatusUpdater applies the same rule again.
        if (productIcon != null) {
            productIcon.setVisibility(dividersEnabled ? INVISIBLE : VISIBLE);
        }


        // The bottom divider needs both this view's flag and the app-wide resource flag; either
        // one false hides it.
        ViewUtils.setVisible(findViewById(R.id.divider_bottom), dividersEnabled && context.getResources().getBoolean(R.bool.haf_dividers_enabled));
    }


    /**
     * Does nothing without a product. The update is handed to AndroidUtils.runOnMainThread, so this
     * can be called from any thread.
     */
    private void scheduleUpdate() {
        if (product != null) {
            AndroidUtils.runOnMainThread(new LineStatusUpdater(this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Scheduling on attach refreshes a view whose product was set before it was placed in a
        // window.
        scheduleUpdate();
        super.onAttachedToWindow();
    }

    final boolean hasName() {
        // True only when the line status has a message icon and a non-empty message count; a
        // missing status or an empty count string gives false.
        return product.getLineStatus() != null && product.getLineStatus().getHimIcon() != null && product.getLineStatus().getHimCount() != null && !product.getLineStatus().getHimCount().isEmpty();
    }

    final boolean hasPercentage() {
        return product.getLineStatus() != null && product.getLineStatus().getPercentageIcon() != null && product.getLineStatus().getPercentage() != null && !product.getLineStatus().getPercentage().isEmpty();
    }

    /**
     * Falls back to the unknown-percentage string when the status or its percentage is null. The
     * updater calls this only after hasPercentage has passed.
     */
    final String getPercentageText() {
        int unknown = R.string.haf_location_line_percentage_unknown;
        String unknownPercentageText = getContext().getString(unknown);
        return product.getLineStatus() != null && product.getLineStatus().getPercentage() != null ? product.getLineStatus().getPercentage() : unknownPercentageText;

    }

    final int getPercentageBackground() {
        final int color = R.color.haf_line_status_percentage_unknown;
        final int unknownPercentageColor = ContextCompat.getColor(getContext(), color);
        // Takes the percentage icon's background color, or the unknown color when the status or
        // its percentage icon is missing.
        return product.getLineStatus() != null && product.getLineStatus().getPercentageIcon() != null ? product.getLineStatus().getPercentageIcon().getBackgroundColor() : unknownPercentageColor;
    }

    final int getPercentageTextColor() {
        final int color = R.color.haf_line_status_percentage_unknown;
        final int unknownPercentageColor = ContextCompat.getColor(getContext(), color);
        return product.getLineStatus() != null && product.getLineStatus().getPercentageIcon() != null ? product.getLineStatus().getPercentageIcon().getForegroundColor() : unknownPercentageColor;
    }


    public void setProduct(Product product) {
        // A null product is stored but schedules nothing, so the previous display stays.
        this.product = product;
        scheduleUpdate();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, and is ignored when the layout has
     * no next icon.
     */
    public void setNextIconVisibility(int visibility) {
        if (nextIcon != null) {
            nextIcon.setVisibility(visibility);
        }
    }
}
