package de.talnolor.android;

import de.talnolor.data.Location;

/**
 * Beinhaltet Information über einen Suchbegriff inkl. verwandter Vorschläge.
 */
class SuggestionEntry {

    /**
     * Für den Adapter.
     */
    final LocationSearchAdapter owner;

    /**
     * Der Suchbgriff
     */
    String name;

    /**
     * Die zu dem Suchbegriff passenden Vorschläge.
     */
    LocationEntryList entries;

    /**
     * Erzeugt einen neuen {@link SuggestionEntry} mit aktuellem <code>LocationSearchAdapter</code>,
     * Suchbegriff <code>name</code> und initialem Vorschlag <code>entry</code>.
     *
     * @param owner Der Adapter.
     * @param name Der Suchbegriff.
     * @param entry Der initiale Vorschlag.
     */
    public SuggestionEntry(LocationSearchAdapter owner, String name, Suggestion entry) {
        this.owner = owner;
        this.name = name;
        // Each entry owns its own list. addOrMerge on the empty list simply appends.
        LocationEntryList toAdd = new LocationEntryList(owner);
        toAdd.addOrMerge(entry);
        this.entries = toAdd;
    }


    /**
     * Erzeugt einen neuen {@link SuggestionEntry} mit aktuellem <code>LocationSearchAdapter</code>,
     * Suchbegriff <code>searchTerm</code> und einem initialen Vorschlag aus den übrigen Angaben.
     *
     * @param owner Der Adapter.
     * @param searchTerm Der Suchbegriff.
     * @param station Der Ort des Vorschlags.
     * @param type Der Typ des Vorschlags.
     * @param pos Wird an den Vorschlag übergeben.
     */
    public SuggestionEntry(LocationSearchAdapter owner,
                           String searchTerm,
                           Location station,
                           SuggestionType type,
                           int pos) {
        this.owner = owner;
        this.name = searchTerm;
        LocationEntryList toAdd = new LocationEntryList(owner);
        // pos becomes the fourth Suggestion argument. SuggestionIndex passes its popularity value
        // here.
        toAdd.addOrMerge(new Suggestion(owner, station, type, pos));
        this.entries = toAdd;
    }

}
