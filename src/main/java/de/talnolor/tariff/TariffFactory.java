/*
 * Builds the tariff list adapter and its click handler. Two config flags choose between a single
 * flat list and a grouped adapter.
 */
package de.talnolor.tariff;

import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppContext;

import java.util.List;

public class TariffFactory {
    @NonNull
    public static TariffBaseAdapter createTariffAdapter(AppContext app, List<TariffGroup> tariffGroups,
                                                        boolean hasLargeIcons,
                                                        boolean flat) {
        // Groups can only be expandable in grouped mode, for example flat=false with
        // TARIFF_EXPANDABLE_GROUPS true.
        boolean expandable = !flat && AppConfig.getInstance().getBoolean("TARIFF_EXPANDABLE_GROUPS", false);
        // The flat adapter is used only when flat is set and no header is configured. So flat=true
        // with TARIFF_HEADER_SHOW true still yields the grouped adapter, with expandable false and
        // a last argument of false.
        return flat && !AppConfig.getInstance().getBoolean("TARIFF_HEADER_SHOW", false) ? new TariffListAdapter(app.getContext(), tariffGroups, hasLargeIcons,
                            createClickHandler(app)) : new TariffGroupAdapter(app.getContext(),
                            tariffGroups,
                            hasLargeIcons,
                            createClickHandler(app),
                            expandable,
                            !flat
                    );
    }

    @NonNull
    public static TariffClickHandler createClickHandler(AppContext app) {
        return new TariffClickHandler(app);
    }
}
