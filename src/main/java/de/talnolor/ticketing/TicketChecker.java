/*
 * Declares one subclass-defined check of whether given tariff data is available in a context.
 */
package de.talnolor.ticketing;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.TariffData;

public abstract class TicketChecker {

    public abstract boolean isAvailable(@NonNull Context context, @NonNull TariffData tariffData);

}
