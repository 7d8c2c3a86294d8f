/*
 * Builds the favourites and history tabs below the station board form from the
 * STATIONTABLE_HISTORY_TABS setting, and keeps the history fragments among them for later reloads.
 * setup must run first. It stores the provider and clears the label flag before the base setup
 * runs. It then makes one tab for each known entry of the setting, in the listed order, and
 * collects the tabs whose fragment is a HistoryFragment. updateHistory walks only that collected
 * list.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.core.provider.HistoryProvider;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.ui.TabDefinition;
import de.talnolor.ui.history.callback.LocationFilter;
import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.history.fragment.HistoryFragment;
import de.talnolor.ui.view.QuickInputPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites and history tabs below the station board request form, as set in STATIONTABLE_HISTORY_TABS
 * (STATION, STATIONTABLE, MAP; stations only by default).
 */
public class StationTableQuickInputPanel extends QuickInputPanel {

    private final List<HistoryFragment> historyFragments = new ArrayList<>();

    public StationTableQuickInputPanel(Context context) {
        super(context);
    }

    public StationTableQuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(AppContext appContext, FragmentManager fragmentManager, HistoryProvider provider) {
        // The station tab's click handler reads this field when a row is tapped and passes the
        // location on as a ResultCallback, so the provider has to implement that interface too.
        historyProvider = provider;
        showLabels = false;
        super.setup(appContext, getHistoryTabStyle(), fragmentManager);
        List<TabDefinition> tabs = new ArrayList<>();
        // With no setting, the default gives the stations tab alone. Entries are handled in order,
        // so the setting's order becomes the tab order, and a repeated entry is processed again.
        for (String tab : AppSettings.getInstance().getStringArray("STATIONTABLE_HISTORY_TABS", "STATION")) {
            switch (tab) {
                case "STATION":
                    addStationsTab(appContext, tabs, true, new LocationFilter() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, int position) {
                            // a searched station goes into the form, as its input helper takes it
                            HistoryItem item = view instanceof HistoryItemView ? ((HistoryItemView) view).getHistoryItem() : null;
                            // Only history entries carry a location. Other items, and views that
                            // are not HistoryItemViews, are ignored. The request code passed on is
                            // 0.
                            if (item instanceof HistoryEntry) {
                                ((ResultCallback) historyProvider).onResult(((HistoryEntry) item).getLocation(), 0);
                            }
                        }
                    });
                    break;
                case "STATIONTABLE":
                    addStationTablesTab(appContext, tabs, true);
                    break;
                case "MAP":
                    addMapTab(appContext, tabs);
                    break;
                // Unknown tab names are skipped without an error.
                default:
                    break;
            }
        }
        // Cleared first, so that calling setup again drops the fragments of the old tabs.
        historyFragments.clear();
        for (TabDefinition tab : tabs) {
            if (tab.getFragment() instanceof HistoryFragment) historyFragments.add((HistoryFragment) tab.getFragment());
        }
        setTabDefinitions(tabs);
    }

    /** Reloads the shown history lists; with all, also those of the tabs not selected. */
    public void updateHistory(boolean all) {
        for (HistoryFragment fragment : historyFragments) {
            // Fragments that are not attached are skipped. Without all, only a fragment that is
            // currently visible reloads.
            if (fragment.isAdded() && (all || fragment.isVisible())) fragment.onShow();
        }
    }
}
