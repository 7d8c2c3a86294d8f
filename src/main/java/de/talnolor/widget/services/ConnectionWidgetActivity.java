/*
 * Launches the main app for the connection widget. It only changes which tabs open first, read
 * from the WIDGET_TAB_CONNECTION setting, and otherwise behaves like the parent activity.
 */
package de.talnolor.widget.services;

import android.os.Bundle;

import de.talnolor.app.AppSettings;
import de.talnolor.main.TalnolorApp;

/**
 * Activity for the Connection Widget
 * 
 */
public class ConnectionWidgetActivity extends TalnolorApp {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected String[] getInitialTabs() {
		return AppSettings.getInstance().getStringArray("WIDGET_TAB_CONNECTION", "CONNECTION");
	}
}
