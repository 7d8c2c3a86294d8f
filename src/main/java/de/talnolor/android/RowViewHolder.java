package de.talnolor.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.LocationProductsView;

/**
 * Beschreibt die Struktur der Ansichten einer Tabellenzelle, die in
 * einer Suggestion-Liste benutzt wird.
 * <p>
 * Statt wiederholter Aufrufe von {@link View#findViewById(int)}
 * werden in diesem Objekt die einzelnen Komponeten gespeichert.
 */
class RowViewHolder {

    /**
     * Für den Adapter.
     */
    final LocationSearchAdapter owner;

    /**
     * Textansicht der Zelle.
     */
    TextView nameView;
    /**
     * Textansicht der Zelle.
     */
    TextView subtitleView;
    /**
     * Textansicht der Zelle.
     */
    TextView distanceView;
    /**
     * Icon der Zelle.
     */
    ImageView icon;
    /**
     * Icon der Zelle.
     */
    ImageView favoriteIcon;
    /**
     * Zeigt die Verkehrsmittel an, die an einem Ort halten.
     */
    LocationProductsView productsView;
    /**
     * Eine weitere Ansicht der Zelle.
     */
    View rowView;
    /**
     * Ansicht für Favorit und Entfernung.
     */
    FavoriteAndDistanceView favoriteAndDistance;

    /**
     * Erstellt ein neues {@link RowViewHolder} für den angegebenen Adapter.
     *
     * @param owner Der Adapter.
     */
    RowViewHolder(LocationSearchAdapter owner) {
        // Only the owner is fixed at construction. The view fields start null and are non-final,
        // so they can be assigned once after the row's views are looked up.
        this.owner = owner;
    }
}
