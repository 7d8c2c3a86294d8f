package de.talnolor.widget.services;

import de.talnolor.android.TalnolorWidgetProvider;

/**
 * The home screen widget that opens the connection search.
 */
public class TalnolorConnectionWidgetProvider extends TalnolorWidgetProvider {
}
