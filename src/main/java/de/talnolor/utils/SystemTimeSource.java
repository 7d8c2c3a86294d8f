/*
 * Supplies the real device clock: current epoch milliseconds and a fresh default-zone Calendar.
 */
package de.talnolor.utils;

import java.util.Calendar;

public class SystemTimeSource extends TimeProvider
{
    @Override
    public long getMillis()
    {
        return System.currentTimeMillis();
    }

    @Override
    public Calendar getCalendar()
    {
        return Calendar.getInstance();
    }

}
