package de.talnolor.android;

import de.talnolor.data.Location;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Dies ist eine Liste von {@link Suggestion}s zur Auswahl des
 * Eingabestrings eines Ortes durch den Nutzer.
 */
class LocationEntryList extends ArrayList<Suggestion> {

    /**
     * Der Adapter, dem diese Liste angehört.
     */
    final LocationSearchAdapter owner;

    /**
     * Stellt eine neue LocationEntryList bereit.
     *
     * @param adapter Der Adapter, dem die Liste angehört.
     */
    LocationEntryList(LocationSearchAdapter adapter) {
        super();
        this.owner = adapter;
    }

    /**
     * Reduziert die Liste maximal auf die angegebene Anzahl an Einträgen.
     *
     * @param maxLen Die Maximale Länge der Liste.
     */
    public void trimTo(int maxLen) {
        int sz = size();
        // Removes from the end, so the remaining entries keep their positions. The post-decrement
        // makes sz the index to remove: with size 5 and maxLen 3, indices 4 and then 3 are
        // removed. A maxLen of 0 empties the list.
        while (sz-- > maxLen) {
            LocationEntryList.this.remove(sz);
        }
    }

    /**
     * Erzeugt einen {@link Suggestion} Eintrag und fügt ihn in die Liste an der angegebenen
     * Position ein.
     *
     * @param index Die Position in der Liste.
     * @param station Der Ort des Vorschlags.
     * @param type Der Typ des Vorschlags.
     */
    public void insertEntry(int index, Location station, SuggestionType type) {
        Suggestion e = new Suggestion(this.owner, station, type);
        // Inserts at the given position without the merge done by addOrMerge, so the same location
        // can appear twice.
        super.add(index, e);
    }

    /**
     * Findet einen existierenden Eintrag in der Liste, der auf den akutellen Ort verweist.
     *
     * @param locationToFind Der Ort, nach dem gesucht werden soll.
     * @return Den gefundenen Ort, oder null, wenn der Ort nicht in der Liste vorkommt.
     */
    public Suggestion findByLocation(Location locationToFind) {
        for (int i = 0; i < this.size(); i++)
        {
            // Linear scan using Location.equals. Every entry must hold a non-null station. The
            // first equal entry wins.
            if (((Suggestion) this.get(i)).station.equals(locationToFind))
            {
                return (Suggestion) this.get(i);
            }
        }
        return null;
    }

    /**
     * Fügt einen Eintrag hinzu, oder aktualisiert einen existierenden, sofern ein entsprechender
     * Ort existiert, identifiziert anhand des Objekt-Vergleichs ({@link Location#equals(Object)}).
     *
     * @param entry Der einzufügende bzw. zu aktualisierende Eintrag.
     * @return True wenn der neue Eintrag hinzugefügt wurde,
     * False wenn ein existierender aktualisiert wurde.
     */
    public boolean addOrMerge(Suggestion entry) {
        Suggestion toUpdate = findByLocation(entry.station);
        if (toUpdate != null) {
            // Source flags are OR-ed, so a merged entry keeps every source that ever reported it.
            // All other fields of the incoming entry are dropped.
            toUpdate.fromContacts |= entry.fromContacts;
            toUpdate.fromHistory |= entry.fromHistory;
            toUpdate.fromOnline |= entry.fromOnline;
            toUpdate.fromKernel |= entry.fromKernel;
            return false;
        } else {
            return super.add(entry);
        }
    }

    /**
     * Fügt eine Liste von Vorschlägen, ggf. unter Zusammenfassung doppelter Einträge,
     * zur Liste hinzu.
     *
     * @param c Die Sammlung von {@link Suggestion}s
     * @return True bei erfolgreicher Hinzufügung der neuen Einträge.
     */
    @Override
    public boolean addAll(Collection c) {
        // An empty list takes all entries unmerged, so duplicates within c itself survive.
        // Otherwise each entry is merged. The result is true even when every entry was merged.
        if (this.size() == 0) {
            return addAllEntries(c);
        }
        for (Object aC : c) {
            Suggestion e = (Suggestion) aC;
            addOrMerge(e);
        }
        return true;
    }

    /**
     * Appends without merging. Only the empty-list path of addAll relies on this.
     */
    public boolean addAllEntries(Collection<? extends Suggestion> c) {
        return super.addAll(c);
    }

    /**
     * Wrapper for adding an Suggestion to the list using addOrMerge.
     *
     * @see LocationEntryList#addOrMerge(Suggestion)
     */
    @Override
    public boolean add(Suggestion object) {
        // Every plain add goes through the merge. A non-Suggestion argument throws
        // ClassCastException.
        return this.addOrMerge((Suggestion) object);
    }
}
