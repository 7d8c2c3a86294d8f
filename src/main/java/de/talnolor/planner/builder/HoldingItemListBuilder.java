package de.talnolor.planner.builder;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.RequestRepository;
import de.talnolor.format.SpannableFormatter;
import de.talnolor.planner.ScreenFactory;
import de.talnolor.planner.details.JourneySummaryViewModel;
import de.talnolor.planner.details.PerlHoldingViewModel;
import de.talnolor.planner.details.StartTripViewModel;
import de.talnolor.planner.details.StopViewModel;
import de.talnolor.planner.details.TransferViewModel;
import de.talnolor.utils.ProductStyle;

/**
 * Baue eine Liste von Haltestellen und Umstiegs-Elementen.
 */
public class HoldingItemListBuilder extends SectionItemListBuilder<PerlHoldingViewModel> {

    // Der Android Context wird für das Erstellen des Sub-Items gebraucht
    @NonNull
    private final Context context2;
    // flag to indicate that the connection is cancelled
    private final boolean cancelled;
    // needed to fill the holding elements
    private final SpannableFormatter holdingFactory;

    /**
     * Konstruktor für einen Halteelement-Baumeister.
     *
     * @param context  context to create the items
     * @param session  die Verbindung, deren Abschnitte die Liste enthalten soll.
     */
    public HoldingItemListBuilder(@NonNull Context context, @NonNull Connection session) {
        // Wir starten mit Verbindungsabschnitten, nicht mit subelementen.
        super(context, session);
        this.context2 = context;
        // Cancellation marks the start item, the departure stop of the first section and the
        // arrival stop of the last section, never the stops in between.
        this.cancelled = session.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL;
        this.holdingFactory = new ScreenFactory(context).createOverview();
    }

    /**
     * Add the content of a section to the builder.
     *
     * @param index index of the section
     */
    @Override
    protected void addItemsAt(int index) {
        // Every section that is no Journey, walks included, is rendered as a transfer.
        if (this.getSection(index) instanceof Journey) {
            this.addJourneySection(index);
        } else {
            this.addTransferSection(index);
        }
    }

    /**
     * A transfer adds a start item only as the first section and an arrival stop only as the last.
     * Example: [walk, bus, walk] gives start, transfer, departure, summary, arrival, transfer,
     * arrival.
     */
    private void addTransferSection(int index) {
        // hole transfer and style
        ConSection section = this.getSection(index);
        ProductStyle style = new ProductStyle(this.context2, section);
        // add it all to the items
        if (index == 0) {
            // first section: add the start
            this.addStart(section);
        }
        this.addViewModel(new TransferViewModel(true, style));

        if (index == this.getSectionCount() - 1) {
            // last section: add the stop
            this.addStop(section, false, index == this.getSectionCount() - 1 && cancelled);
        }
    }

    /**
     * The summary needs the Journey to also be a RequestRepository, or the cast fails. Two
     * journeys in a row get a change item between them.
     */
    private void addJourneySection(int index) {
        // get the section
        ConSection section = this.getSection(index);
        if (section == null) {
            throw new IllegalStateException("section must not be null");
        }
        // get the style
        ProductStyle style = new ProductStyle(this.context2, section);
        // add the beginning
        this.addStop(section, true, index == 0 && cancelled);
        // add the summary of the journey
        this.addViewModel(new JourneySummaryViewModel((RequestRepository) section, style));
        // add the end
        this.addStop(section, false, index == this.getSectionCount() - 1 && cancelled);

        // a directly following journey needs a change item in between
        if (this.getSection(index + 1) instanceof Journey) {
            this.addFinalTransfer();
        }
    }

    /**
     * Uses the generic change style and passes false, whereas transfers built from sections pass
     * true.
     */
    private void addFinalTransfer() {
        // create a fake transfer item
        ProductStyle style = ProductStyle.forChange(this.context2);

        this.addViewModel(new TransferViewModel(false, style));
    }

    private void addStop(ConSection section, boolean departure, boolean cancelled) {
        // add the stop
        this.addViewModel(new StopViewModel(section, departure, cancelled, this.holdingFactory));
    }

    private void addStart(ConSection section) {
        // add the start
        this.addViewModel(new StartTripViewModel(section, cancelled, this.holdingFactory));
    }

    /**
     * Each item is linked to the one added just before it, and the first item of the list has
     * none. Items must therefore be added in list order.
     */
    private void addViewModel(PerlHoldingViewModel viewModel) {
        if (this.items.size() > 0) {
            viewModel.linkPrevious(this.items.get(items.size() - 1));
        }
        this.items.add(viewModel);
    }
}
