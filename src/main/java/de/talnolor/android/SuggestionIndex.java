package de.talnolor.android;

import de.talnolor.data.Location;

import java.util.ArrayList;

/**
 * Dies ist ein nach Suchbegriffen sortierter Index von Vorschlägen zur Auswahl des
 * Eingabestrings eines Ortes durch den Nutzer.
 */
class SuggestionIndex extends ArrayList<SuggestionEntry> {

    final LocationSearchAdapter owner;

    SuggestionIndex(LocationSearchAdapter locationSearchAdapter) {
        super();
        this.owner = locationSearchAdapter;
    }

    /**
     * Fügt einen Ort mit zugehörigem Suchbegriff hinzu.
     *
     * @param searchTerm Der erkannte Suchbegrff
     * @param station Der Ort bzw. Kandidat, der hinzugufügt werden soll.
     * @param type Der Typ des Ortes im Suchindex.
     * @param popularity Wird an den erzeugten Vorschlag übergeben.
     */
    public void addStation(String searchTerm, Location station,
                           SuggestionType type, int popularity) {
        // Null or blank terms create no entry and leave the index unchanged.
        if (searchTerm == null || searchTerm.trim().length() == 0) {
            return;
        }

        SuggestionEntry entry = new SuggestionEntry(this.owner, searchTerm, station, type, popularity);
        this.addEntry(entry);
    }

    /**
     * Sucht nach Vorschlägen, die zum Suchbegriff passen
     *
     * @param query Der Suchbegriff.
     * @return Eine Liste von Vorschlägen, die zur Anzeige bereit sind.
     */
    public LocationEntryList suggest(String query) {
        LocationEntryList result = new LocationEntryList(this.owner);

        // query must not be null. Surrounding blanks are ignored, and a blank query yields an
        // empty list.
        query = query.trim();
        int len = query.length();

        if (len == 0) {
            return result;
        }

        for (int i = 0; i < this.size(); i++) {
            SuggestionEntry entry = (SuggestionEntry) this.get(i);
            String candidate = entry.name;
            // Prefix match is case-sensitive, following String.startsWith.
            if (candidate.startsWith(query)) {
                // The first match lands in an empty result and is appended as is. Later matches
                // are merged by location.
                result.addAll(entry.entries);
            }

            // The candidate may be shorter than the query, so only its first min(length)
            // characters are compared.
            int matchLen = Math.min(candidate.length(), len);

            // der Index ist sortiert, spätere Einträge können nicht mehr passen
            if (!(query.compareTo(candidate.substring(0, matchLen)) >= 0))
            {
                break;
            }
        }

        return result;
    }

    /**
     * Fügt einen neuen Vorschlag hinzu. Der Index wird ignoriert, die Position
     * ergibt sich aus der Sortierung.
     *
     * @param index Wird nicht verwendet.
     * @param e Der hinzuzufügende Eintrag.
     */
    public void insertEntry(int index, SuggestionEntry e) {
        // The index is ignored so the sorted order is kept.
        this.addEntry(e);
    }

    /**
     * Fügt einen neuen Vorschlag sortiert in die Liste ein oder führt ihn mit einem
     * Eintrag gleichen Namens zusammen.
     *
     * @param e Der hinzuzufügende Eintrag.
     * @return Immer true.
     */
    public boolean addEntry(SuggestionEntry e) {
        String entryName = e.name;
        // Keeps names unique and ascending by String.compareTo. An equal name merges the
        // suggestions into the existing entry, and e itself is not stored. Otherwise e goes before
        // the first larger name, or at the end.
        for (int i = 0; i < this.size(); i++) {
            SuggestionEntry entry = (SuggestionEntry) this.get(i);
            String candidate = entry.name;
            if (candidate.equals(entryName)) {
                entry.entries.addAll(e.entries);
                return true;
            } else {
                int comp = entryName.compareTo(candidate);
                if (comp < 0) {
                    super.add(i, e);
                    return true;
                }
            }
        }

        super.add(e);
        return true;
    }

    /**
     * Wrapper für {@link #insertEntry(int, SuggestionEntry)}.
     */
    @Override
    public void add(int location, SuggestionEntry object) {
        // The requested position is ignored to preserve the sort order.
        this.insertEntry(location, (SuggestionEntry) object);
    }

    /**
     * Wrapper für {@link #addEntry(SuggestionEntry)}.
     */
    @Override
    public boolean add(SuggestionEntry object) {
        return this.addEntry((SuggestionEntry) object);
    }

}
