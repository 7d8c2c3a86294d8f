package de.talnolor.planner.builder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppSettings;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.FootWalk;
import de.talnolor.planner.ScreenFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder-Klasse, die dabei hilft verschiedene Listen von Abschnitt-Items zu erstellen.
 *
 * @param <T> Item-Type der produziert wird.
 */
public abstract class SectionItemListBuilder<T> {

    // die aufbereitete Liste von Verbindungsabschnitten.
    private final List<ConSection> sections = new ArrayList<>();
    // Der Implementierende Builder wird die generierten Elemente direkt hier untergejubelt.
    List<T> items;
    /**
     * the screen factory is needed to format elements
     */
    @NonNull
    ScreenFactory screenFactory;
    /**
     * Context used to resolve resources
     */
    protected Context context;

    /**
     * Build a item list builder.
     *
     * @param context    context to resolve resources
     * @param connection to build the items for
     */
    SectionItemListBuilder(@NonNull Context context, @NonNull Connection connection) {
        this.context = context;
        this.screenFactory = new ScreenFactory(context);
        this.collectSections(connection);
    }

    /**
     * Build the item list for the provided connection in the constructor.
     *
     * @return a populated list with items
     */
    @NonNull
    public List<T> buildItems() {
        // items stays null until this runs, so addItemsAt must only be reached from here. Each
        // call starts a new list and walks all filtered sections.
        this.items = new ArrayList<>();
        for (int i = 0; i < this.sections.size(); i++) {
            this.addItemsAt(i);
        }
        return this.items;
    }

    /**
     * Private method to collect the visible sections from the connection.
     *
     * @param connection connection to collect from
     */
    private void collectSections(@NonNull Connection connection) {
        // Sections are filtered once, here. Later indices refer to this filtered list, not to the
        // connection. Example: [hidden walk, bus, walk] with SHOW_HIDDEN_FOOTWALKS false gives
        // [bus, walk], so index 0 is the bus.
        for (int i = 0; i < connection.getSectionCount(); i++) {
            if (connection.getSection(i) instanceof FootWalk) {
                if (isVisible((FootWalk) connection.getSection(i))) {
                    sections.add(connection.getSection(i));
                }
            } else {
                sections.add(connection.getSection(i));
            }
        }
    }

    /**
     * check if a footwalk should be visible
     *
     * @param walk footwalk to check
     * @return true if visible
     */
    private boolean isVisible(FootWalk walk) {
        // Non-hidden walks always show. Hidden ones show only if SHOW_HIDDEN_FOOTWALKS is set,
        // which defaults to false.
        if (walk.isHidden()) {
            // footwalk is hidden
            return AppSettings.getInstance().getBoolean("SHOW_HIDDEN_FOOTWALKS", false);
        } else {
            return true;
        }
    }

    /**
     * @return the amount of sections in this builder
     */
    protected int getSectionCount() {
        return this.sections.size();
    }

    /**
     * @param index of section to get; null on invalid request
     * @return the consection at the index
     */
    @Nullable
    protected ConSection getSection(int index) {
        // Out-of-range indices give null, so subclasses can probe index + 1 past the last section
        // without a bounds check.
        if (index >= 0 && index < this.sections.size()) {
            return this.sections.get(index);
        } else {
            return null;
        }
    }

    /**
     * Adds the items for one section to the item list.
     *
     * @param i index within the section list
     */
    protected abstract void addItemsAt(int i);
}
