/*
 * One tariff row with two presentations inflated from the same layout. Overview mode fills a
 * single name line. Detail mode hides that line, reveals the detail block, and fills name and info
 * separately. Both modes set the price and can reveal the shop icon, and callers use one of the
 * two setters per view.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

public class TariffEntryView extends LinearLayout {

    TextView overviewNameView;
    LinearLayout detailLayout;
    TextView nameView;
    TextView infoView;
    ImageView shopIcon;
    TextView priceView;

    public TariffEntryView(Context context) {
        super(context);
        init();
    }

    public TariffEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TariffEntryView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_tariff_entry, this, true);

        overviewNameView = (TextView) findViewById(R.id.text_tariff_overview_name);
        detailLayout = (LinearLayout) findViewById(R.id.layout_tariff_detail);
        nameView = (TextView) findViewById(R.id.text_tariff_name);
        infoView = (TextView) findViewById(R.id.text_tariff_info);
        shopIcon = (ImageView) findViewById(R.id.image_ticket_shop);
        priceView = (TextView) findViewById(R.id.text_tariff_price);

        setClickable(true);
    }

    /**
     * A null or empty name hides the overview line rather than showing blank text. A null price
     * leaves the layout's default text.
     */
    public void setOverviewTariff(final CharSequence name, final CharSequence price, final boolean showShopIcon) {
        if (overviewNameView != null) {
            if (name != null && name.length() > 0) {
                overviewNameView.setText(name);
            } else {
                overviewNameView.setVisibility(GONE);
            }
        }
        if (priceView != null && price != null) {
            priceView.setText(price);
        }
        // The icon is only ever made visible here, never hidden. Its starting visibility therefore
        // comes from the layout, and a later call with false does not hide it.
        if (shopIcon != null && showShopIcon) {
            shopIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * The overview line is hidden and the detail block shown, so the detail name view carries the
     * name in this mode.
     */
    public void setDetailTariff(final CharSequence name, final CharSequence info, final CharSequence price, final boolean showShopIcon) {
        if (overviewNameView != null) {
            overviewNameView.setVisibility(GONE);
        }
        if (detailLayout != null) {
            detailLayout.setVisibility(VISIBLE);
        }
        if (nameView != null) {
            if (name != null && name.length() > 0) {
                nameView.setText(name);
            } else {
                nameView.setVisibility(GONE);
            }
        }
        // Info follows the same rule as the name, so null or empty hides the view. An example is a
        // tariff whose desc, Tarifflevel and fareName are all missing, which TariffListFactory
        // turns into an empty string.
        if (infoView != null) {
            if (info != null && info.length() > 0) {
                infoView.setText(info);
            } else {
                infoView.setVisibility(GONE);
            }
        }
        if (priceView != null && price != null) {
            priceView.setText(price);
        }
        if (shopIcon != null && showShopIcon) {
            shopIcon.setVisibility(VISIBLE);
        }
    }
}
