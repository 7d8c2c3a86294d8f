/*
 * Shared base for tariff list adapters. It holds the context, the divider setting read from
 * resources, the detail flag and one click handler, and builds divider and entry views from them.
 * Subclasses supply the count and the per-item views, and no footer is produced.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.adapter.CustomListAdapter;

public abstract class TariffBaseAdapter extends CustomListAdapter {

    protected final Context context;
    protected final boolean dividersEnabled;
    protected final boolean detailed;
    protected final TariffClickHandler clickListener;

    TariffBaseAdapter(Context context, boolean detailed, TariffClickHandler clickListener) {
        this.context = context;
        this.dividersEnabled = context.getResources().getBoolean(R.bool.haf_dividers_enabled);
        this.detailed = detailed;
        this.clickListener = clickListener;
    }


    @Override
    public View createFooterView(ViewGroup parent) {
        return null;
    }

    @NonNull
    protected View createDivider(Context context) {
        // Inflating with a non-null root attaches the divider to a new LinearLayout and returns
        // that root, so callers receive the wrapper that contains the divider.
        return LayoutInflater.from(context).inflate(R.layout.haf_divider_tarifflist, new LinearLayout(context));
    }

    @NonNull
    protected TariffEntryView createEntryView(TariffEntry tariffDefinition) {
        TariffEntryView tariffView = new TariffEntryView(context);
        // The entry is tagged on the view, so any click handler that receives this view can read
        // back which tariff was tapped.
        tariffView.setTag(R.id.tag_tariff_definition, tariffDefinition);
        tariffView.setOnClickListener(clickListener);
        if (detailed) {
            tariffView.setDetailTariff(
                    tariffDefinition.getName(),
                    tariffDefinition.getInfo(),
                    tariffDefinition.getPrice(),
                    tariffDefinition.hasTicketShop()
            );
        } else {
            tariffView.setOverviewTariff(
                    tariffDefinition.getName(),
                    tariffDefinition.getPrice(),
                    tariffDefinition.hasTicketShop()
            );
        }
        return tariffView;
    }

}
