/*
 * Supplies the pages of the navigation card pager. Page 0 is a header card for the whole
 * connection, and each later page shows one section, shifted by one. Fragments are built in
 * getItem from the current connection. setConnection swaps the connection, and because
 * getItemPosition always returns POSITION_NONE, the pager then rebuilds every page.
 */
package de.talnolor.navigation.map;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.FootWalk;
import de.talnolor.data.Journey;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.navigation.card.ConnectionHeaderCard;
import de.talnolor.navigation.card.FootWalkSectionCard;
import de.talnolor.navigation.card.JourneySectionCard;
import de.talnolor.navigation.card.SectionCardFragment;

class CardPagerAdapter extends FragmentStatePagerAdapter {
    private final AbstractNavigationManager navigator;
    private Connection connection;

    CardPagerAdapter(FragmentManager fm, AbstractNavigationManager navigator) {
        super(fm);
        this.navigator = navigator;
    }

    /**
     * Sets the connection currently used for navigation and updates the
     * paged view.
     */
    public void setConnection(Connection conn) {
        connection = conn;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged all
        // fragments are recreated from the new connection instead of old cards being kept.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        if (connection == null) {
            return null;
        }

        if (position == 0) {
            return new ConnectionHeaderCard(navigator, connection);
        } else {
            // Converts the pager position to a section index: pager position 3 shows section 2.
            position--;
            ConSection cur = connection.getSection(position);

            // With 4 sections, last is true only for section index 3, which is pager position 4.
            boolean last = position == connection.getSectionCount() - 1;

            if (cur instanceof Journey) {
                // return a fragment displaying connection information
                return new JourneySectionCard(navigator, (Journey) cur, position,
                        last);

            } else if (cur instanceof FootWalk) {
                // also display a fragment but with information about the footwalk
                // try to find the subsequent journey

                Journey nextJourney = null;
                // Scans forward for the first Journey after this walk. nextJourney stays null when
                // only walks follow or when the walk is the final section.
                for (int i = position + 1; i < connection.getSectionCount(); ++i) {
                    if (connection.getSection(i) instanceof Journey) {
                        nextJourney = (Journey) connection.getSection(i);
                        break;
                    }
                }

                // A walk that is the first or the final section gets a SectionCardFragment, which
                // also receives last. Walks between other sections get a FootWalkSectionCard.
                if (position == 0 || position == connection.getSectionCount() - 1) {
                    return new SectionCardFragment(navigator, (FootWalk) cur, position,
                            nextJourney, last);
                } else {
                    return new FootWalkSectionCard(navigator, (FootWalk) cur,
                            position, nextJourney);
                }
            }
        }
        return null;
    }

    @Override
    public Parcelable saveState() {
        // State saving is disabled
        return null;
    }

    @Override
    public int getCount() {
        // There is one page per section plus the header page; with no connection there are no
        // pages.
        return connection == null ? 0 : connection.getSectionCount() + 1;
    }

    /**
     * Converts positions of sections to logical positions of cards.
     */
    int toPagerPosition(int sectionPosition) {
        // Mirrors the shift in getItem: section 0 maps to pager position 1 because position 0
        // holds the header card.
        return sectionPosition + 1;
    }
}
