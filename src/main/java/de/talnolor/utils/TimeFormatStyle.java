/*
 * Six named time format styles; the constants carry no data.
 */
package de.talnolor.utils;

public enum TimeFormatStyle
{
    NORMAL,
    DESCRIPTION,
    SHORT,
    SHORT_NODAY,
    VERY_SHORT,
    LONG
}
