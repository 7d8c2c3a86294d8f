/*
 * Options panel for the station table offering a countdown-or-times choice, a line-or-chrono
 * choice and a transport product filter. Two booleans hold the first two choices, and
 * updateRadioButtons mirrors them onto two radio pairs. The product filter bar holds the product
 * selection and passes changes to the registered FilterSelectionListener. The layout variant is
 * picked once at construction from an app setting, and applySettings hides the sections the
 * configuration disables.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.ui.view.ProductFilterBar;

public class StationTableOverviewOptions extends TableLayout implements FilterOptions {
    View blackBackground;

    RadioButton countdownRadio;
    RadioButton timesRadio;
    RadioButton lineRadio;
    RadioButton chronoRadio;

    LinearLayout transportsLayout;
    ProductFilterBar productFilterBar;

    FilterSelectionListener selectionListener;

    /**
     * Both start false, so a new panel shows times and chrono checked.
     */
    boolean countdownSelected;
    boolean lineSelected;

    /**
     * Starts as a default instance, so it is non-null until setCallback replaces it.
     */
    OptionsCallback callback = new OptionsCallback();

    public StationTableOverviewOptions(Context context) {
        super(context);
        initView();
    }

    public StationTableOverviewOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflation must precede findViews, and listeners are attached before updateRadioButtons, so
     * the initial checked state is applied with the listeners already in place.
     */
    private void initView() {
        int layoutId = AppSettings.getInstance().getBoolean("STATIONTABLE_FILTER_VERTICAL", false) ?
            R.layout.haf_view_stationtable_overview_options_prods_vertical :
            R.layout.haf_view_stationtable_overview_options;

        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        findViews();
        setListeners();
        updateRadioButtons();
    }

    private void findViews() {
        blackBackground = findViewById(R.id.opts_blackbg);
        // The first background view is required by this code; the second is optional and only gets
        // a listener when the layout contains it.
        blackBackground.setOnTouchListener(new BackgroundTouchListener(this));
        View blackBg2 = findViewById(R.id.opts_blackbg2);
        if (blackBg2 != null) {
            blackBg2.setOnTouchListener(new SecondBackgroundTouchListener(this));
        }

        countdownRadio = (RadioButton) findViewById(R.id.opts_countdown);
        timesRadio = (RadioButton) findViewById(R.id.opts_times);
        lineRadio = (RadioButton) findViewById(R.id.opts_line);
        chronoRadio = (RadioButton) findViewById(R.id.opts_chrono);

        transportsLayout = (LinearLayout) findViewById(R.id.opts_transports_layout);
        productFilterBar = (ProductFilterBar) findViewById(R.id.check_products_filter);

    }

    private void setListeners() {
        countdownRadio.setOnCheckedChangeListener(new CountdownCheckedChangeListener(this));
        timesRadio.setOnCheckedChangeListener(new TimesCheckedChangeListener(this));
        lineRadio.setOnCheckedChangeListener(new LineCheckedChangeListener(this));
        chronoRadio.setOnCheckedChangeListener(new ChronoCheckedChangeListener(this));

        productFilterBar.setSelectionChangedListener(new ProductSelectionChangedListener(this));
        productFilterBar.setOnItemClickListener(new ProductItemClickListener(this));
    }

    public void applySettings(AppSettings settings) {
        View grouping = findViewById(R.id.opts_grouping_layout);
        if (grouping != null) {
            if (settings.isGroupingOptionEnabled()) {
                grouping.setVisibility(View.VISIBLE);
            } else {
                grouping.setVisibility(View.GONE);
            }
        }

        View timeSelection = findViewById(R.id.opts_time_layout);
        if (timeSelection != null) {
            if (settings.isTimeOptionEnabled()) {
                timeSelection.setVisibility(View.VISIBLE);
            } else {
                timeSelection.setVisibility(View.GONE);
            }
        }

        // The transports section stays only when the product filter is enabled and its type
        // setting equals OVERLAY; this method never makes it visible again.
        if (transportsLayout != null && (!settings.isProductFilterEnabled() || !"OVERLAY".equals(settings.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")))) {
            transportsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each pair is set to complementary states from one flag, so exactly one button per pair ends
     * up checked.
     */
    private void updateRadioButtons() {
        countdownRadio.setChecked(countdownSelected);
        timesRadio.setChecked(!countdownSelected);

        lineRadio.setChecked(lineSelected);
        chronoRadio.setChecked(!lineSelected);
    }

    /**
     * The select methods change the stored flag and rewrite both buttons, whereas the click
     * methods below simulate a tap via performClick.
     */
    public void selectCountdown() {
        countdownSelected = true;
        updateRadioButtons();
    }

    public void selectTimes() {
        countdownSelected = false;
        updateRadioButtons();
    }

    public void selectLine() {
        lineSelected = true;
        updateRadioButtons();
    }

    public void selectChrono() {
        lineSelected = false;
        updateRadioButtons();
    }

    public void setCallback(OptionsCallback callback) {
        this.callback = callback;
    }

    // FilterOptions

    @Override
    public void setSelectionListener(FilterSelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public void setAvailableProducts(int products, int prodHints) {
        if (productFilterBar != null) {
            productFilterBar.setAvailableProducts(products, prodHints);
        }
    }

    @Override
    public void setSelectedProducts(int products) {
        // The listener is notified only when the value actually changes, so repeating the current
        // selection triggers no callback.
        if (products != productFilterBar.getSelectedProducts()) {
            productFilterBar.setSelectedProducts(products);
            if (selectionListener != null) {
                selectionListener.onProductsSelected(products);
            }
        }
    }

    @Override
    public int getSelectedProducts() {
        return productFilterBar.getSelectedProducts();
    }

    /**
     * Affects only the filter bar, not the surrounding transports layout.
     */
    @Override
    public void setFilterVisibility(int visibility) {
        productFilterBar.setVisibility(visibility);
    }

    /**
     * Zero stands for no product selected.
     */
    public boolean hasSelectedProducts() {
        return productFilterBar.getSelectedProducts() != 0;
    }

    public void clickCountdown() {
        countdownRadio.performClick();
    }

    public void clickChrono() {
        chronoRadio.performClick();
    }

    public void clickTimes() {
        timesRadio.performClick();
    }

    public void clickLine() {
        lineRadio.performClick();
    }
}
