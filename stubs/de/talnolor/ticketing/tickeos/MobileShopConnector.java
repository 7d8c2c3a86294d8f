// Stand-in for the mobile ticket shop library's connector, which TicketingManager loads by name for the EOS
// backend (TICKETING_SYSTEM=2): the shop is not part of this project, so no tariff can be bought through it.
package de.talnolor.ticketing.tickeos;

import android.content.Context;

import de.talnolor.data.TariffData;
import de.talnolor.ticketing.TicketChecker;

public class MobileShopConnector extends TicketChecker {

    @Override
    public boolean isAvailable(Context context, TariffData tariffData) {
        return false;
    }
}
