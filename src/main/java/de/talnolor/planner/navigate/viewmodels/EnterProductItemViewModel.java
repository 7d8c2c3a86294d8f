/*
 * Builds the navigation step for boarding a vehicle. The constructor fills the inherited display
 * fields from one Journey through a TitleFormatter. getAlternativeJourneys supplies the list that
 * the base class passes to the click listener. onUpdateNavigateData formats only the subtitle
 * again.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import de.talnolor.data.Journey;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.StationJson;
import de.talnolor.format.TitleFormatter;
import de.talnolor.utils.ProductStyle;

import java.util.ArrayList;
import java.util.List;

public class EnterProductItemViewModel extends NavigateItemViewModel {

    private final Journey journey;
    /**
     * Kept so the subtitle can be formatted again when the navigation data updates.
     */
    private final TitleFormatter navigateHelper;

    public EnterProductItemViewModel(Journey journey, ProductStyle productStyle, TitleFormatter titleFormatter) {
        this.journey = journey;
        this.navigateHelper = titleFormatter;
        mainImage = productStyle.getIcon();
        signetProduct = journey;
        instructionText = titleFormatter.formatTitle(journey);
        stationName = journey.getDest();
        additionalText = titleFormatter.formatSubtitle(journey);
        alternativeButtonSignets = titleFormatter.formatDescription(journey);
    }

    @Override
    @Nullable
    protected List<RequestRepository> getAlternativeJourneys() {
        // collects the alternative journeys in backend order, each distinct name and direction only once
        // and never one matching the current journey

        StationJson alternativeData = journey.getFrequency();
        if (alternativeData == null || alternativeData.getAlternatives() == null) {
            // Returns null rather than an empty list when there is no alternative data at all.
            return null;
        }

        List<String> alreadyUsed = new ArrayList<>();
        // The used keys start with the current journey's name joined to its direction, so any
        // alternative with the same line name and destination is skipped. For example, current
        // "S1"+"Airport" blocks an alternative "S1"+"Airport" but not "S1"+"Center".
        alreadyUsed.add(journey.getName() + journey.getDest());

        List<RequestRepository> alternatives = new ArrayList<>();

        for (RequestRepository alternative : alternativeData.getAlternatives()) {
            String key = alternative.getLineName() + alternative.getDest();
            // The lookup in the list is linear, so the work grows with the square of the number of
            // alternatives. A duplicate keeps its first occurrence.
            if (!alreadyUsed.contains(key)) {
                alternatives.add(alternative);
                alreadyUsed.add(key);
            }
        }
        return alternatives;
    }

    @Override
    @UiThread
    public void onUpdateNavigateData() {
        additionalText = navigateHelper.formatSubtitle(journey);
        // Notifies only the single binding property id given, unlike setExpanded, whose
        // notifyChange refreshes every property.
        notifyPropertyChanged(3);
    }
}
