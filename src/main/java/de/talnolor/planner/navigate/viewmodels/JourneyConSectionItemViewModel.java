/*
 * Shows a ride on one journey up to its arrival stop. It fills the inherited fields through a
 * LabelFormatter and builds a stop list adapter for the expanded details on first request.
 */
package de.talnolor.planner.navigate.viewmodels;

import de.talnolor.data.Journey;
import de.talnolor.format.LabelFormatter;
import de.talnolor.planner.stoplines.StopLineListFactory;
import de.talnolor.ui.adapter.base.BaseDataBindingAdapter;
import de.talnolor.utils.ProductStyle;

public class JourneyConSectionItemViewModel extends NavigateItemViewModel {

    /**
     * Its color tints the stop lines when the details adapter is first built.
     */
    private final ProductStyle productStyle;
    private final Journey journey;

    public JourneyConSectionItemViewModel(Journey journey, ProductStyle productStyle, LabelFormatter labelFormatter) {
        this.productStyle = productStyle;
        this.journey = journey;

        instructionText = labelFormatter.getDefaultLabel();
        stationName = journey.getArrivalStop().getLocation().getName();
        afterStationText = labelFormatter.formatLabel(journey);
        mainImage = productStyle.getIcon();
        signetProduct = journey;
        stationButtonText = labelFormatter.formatShortLabel(journey);
        durationText = labelFormatter.formatLongLabel(journey);

        // Built from the following journey, not from this one; the last journey has none.
        additionalText = journey.getNextJourney() != null ? labelFormatter.formatLabel(journey.getNextJourney()) : null;
    }

    @Override
    public BaseDataBindingAdapter getDetailsAdapter() {
        if (detailsAdapter == null) {
            // Built on the first call and cached in the inherited field, so later calls reuse the
            // same adapter and its stop list.
            detailsAdapter = new StopLineAdapter(new StopLineListFactory(productStyle.getColor()), journey);
        }
        return detailsAdapter;
    }

    @Override
    public boolean isAdditionalTextVisible() {
        // Stricter than the base check, because an empty label also counts as hidden. For example,
        // a next journey formatted to an empty string shows no additional text.
        return additionalText != null && additionalText.length() > 0;
    }
}
