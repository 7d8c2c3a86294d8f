/*
 * Launches the main app for the station widget. It only changes which tabs open first, read from
 * the WIDGET_TAB_STATION setting, and otherwise behaves like the parent activity.
 */
package de.talnolor.widget.services;

import android.os.Bundle;

import de.talnolor.app.AppSettings;
import de.talnolor.main.TalnolorApp;

/**
 * Activity for the Station Widget
 *
 */
public class StationWidgetActivity extends TalnolorApp {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected String[] getInitialTabs() {
		return AppSettings.getInstance().getStringArray("WIDGET_TAB_STATION", "STATIONTABLE");
	}

}
