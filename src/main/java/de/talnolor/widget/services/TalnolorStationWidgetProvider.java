package de.talnolor.widget.services;

import de.talnolor.android.TalnolorWidgetProvider;

/**
 * The home screen widget that opens the station board.
 */
public class TalnolorStationWidgetProvider extends TalnolorWidgetProvider {
}
