/*
 * Extends the action bar toggle to bring the sliding drawer in front of its siblings while it
 * moves, to send a tracking event each time it opens, and to redraw the drawer list rows on every
 * state change so the adapter re-applies checked states.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.ListView;

import de.talnolor.android.arriva.R;
import de.talnolor.tracking.Tracker;

public class NavigationDrawerToggle extends ActionBarDrawerToggle {
	
	DrawerLayout drawerLayout;

	public NavigationDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openRes, int closeRes) {
		super(activity, drawerLayout, openRes, closeRes);
		this.drawerLayout = drawerLayout;
	}
	
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		super.onDrawerSlide(drawerView, slideOffset);
		
		drawerLayout.bringChildToFront(drawerView);
		// Changing the child order alone does not lay the children out again, so a layout pass is
		// requested.
		drawerLayout.requestLayout();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		
		Tracker.trackEvent("sidedrawer-displayed");
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		super.onDrawerStateChanged(newState);
		
		ListView listView = (ListView) drawerLayout.findViewById(R.id.drawer_list);
		if (listView != null)
			listView.invalidateViews();
	}
}
