package de.talnolor.android;

import de.talnolor.ui.input.InputScreen;

/**
 * Ein Runnable, das einen neuen Screen zur Suche nach Orten ({@link de.talnolor.ui.input.InputScreen})
 * mit angegebenem Suchbegriff und Titel öffnet.
 */
class StationSearchTask implements Runnable {
    /**
     * Öffnet den Screen und erhält das Ergebnis.
     */
    final StationFinder finder;

    /**
     * Der Suchbegriff für die Orte.
     */
    final String query;
    /**
     * Der Titel für den Screen.
     */
    final String title;
    /**
     * Ob nur Haltestellen ausgegeben werden sollen.
     */
    final boolean preferStations;

    /**
     * Stellt eine neue StationSearchTask bereit.
     *
     * @param finder Der Aufrufer.
     * @param query Der Suchbegriff.
     * @param title Der Titel. Wird für den Screen benutzt.
     * @param preferStations Ob nur Haltestellen angefordert wurden.
     */
    StationSearchTask(StationFinder finder, String query, String title, boolean preferStations) {
        this.finder = finder;
        this.query = query;
        this.title = title;
        this.preferStations = preferStations;
    }

    /**
     * Erstellt den Screen, füllt ihn mit den gegebenen Daten und öffnet ihn über
     * {@link StationFinder}.
     */
    @Override
    public void run() {
        final InputScreen screen = new InputScreen(finder, null, finder, 0);
        // Null query or title is replaced by an empty string, so the screen always receives
        // non-null text.
        screen.setQuery(this.query == null ? "" : this.query);
        screen.setTitle(this.title == null ? "" : this.title);
        screen.setLocationTypes(new int[]{1});
        screen.setStationsOnly(this.preferStations);
        screen.setShowHistory(false);
        screen.setDirectSelection(true);


        // Shown only after every setter has run, so the screen is shown with its final
        // configuration.
        this.finder.showScreenInStack(screen, null, "other", 12);
    }
}
