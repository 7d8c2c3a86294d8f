/*
 * Turns a connection's visible sections into navigation list items, with buildItems calling
 * addItemsAt once per section index. Each section is classified together with the section that
 * follows it, and a journey yields two items, so item and section counts differ. For example,
 * sections [walk, journey, walk] give [WalkToStation, EnterProduct, JourneyConSection,
 * Destination], four items.
 */
package de.talnolor.planner.builder;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.FootWalk;
import de.talnolor.data.Journey;
import de.talnolor.planner.navigate.viewmodels.DestinationItemViewModel;
import de.talnolor.planner.navigate.viewmodels.EnterProductItemViewModel;
import de.talnolor.planner.navigate.viewmodels.JourneyConSectionItemViewModel;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;
import de.talnolor.planner.navigate.viewmodels.WalkToStationItemViewModel;
import de.talnolor.utils.LocationIcon;
import de.talnolor.utils.ProductStyle;

public class NavigateItemListBuilder extends SectionItemListBuilder<NavigateItemViewModel> {

    public NavigateItemListBuilder(@NonNull Context context, @NonNull Connection connection) {
        super(context, connection);
    }

    @Override
    public void addItemsAt(int index) {
        // get content data
        ConSection section = this.getSection(index);
        // getSection returns null past the end, so for the last section nextSection is null.
        ConSection nextSection = this.getSection(index + 1);
        // content style decision
        if (section instanceof FootWalk && nextSection != null && nextSection instanceof Journey) {
            // A walk followed by a journey becomes one walk-to-station item, styled by the journey
            // it leads to.
            this.items.add(
                    new WalkToStationItemViewModel(
                            (FootWalk) section,
                            (Journey) nextSection,
                            new ProductStyle(this.context, nextSection),
                            this.screenFactory.createNavigate()));
        } else if (section instanceof FootWalk && nextSection == null) {
            // Only the last walk becomes the destination item, with an icon from its arrival
            // stop's location; a walk followed by another walk or a non-journey section adds
            // nothing.
            this.items.add(
                    new DestinationItemViewModel(
                            (FootWalk) section,
                            new LocationIcon(this.context, section.getArrivalStop().getLocation()),
                            this.screenFactory.createNavigateSections()));
        } else if (section instanceof Journey) {
            // A journey adds a boarding item and then a ride item, both with the same product
            // style; section types other than walks and journeys add nothing.
            this.items.add(
                    new EnterProductItemViewModel(
                            (Journey) section,
                            new ProductStyle(this.context, section),
                            this.screenFactory.createNavigateTransfer()));
            this.items.add(new JourneyConSectionItemViewModel(
                    (Journey) section,
                    new ProductStyle(this.context, section),
                    this.screenFactory.createNavigateStop()));
        }
    }
}
