/*
 * Attaches a provider-built menu view to a DrawerLayout with an ActionBarDrawerToggle, and keeps
 * the action bar title in step with the selected menu key. menuKeys and titles are parallel arrays
 * looked up by the same index. init runs from both constructors and selects the first key. After
 * that, notifyStack re-selects on every stack change. Whether the drawer can open depends on
 * lockDrawer, which sets a lock nothing in this class clears, and on the indicator and swipe
 * flags.
 */
package de.talnolor.app.menu;

import android.content.res.Configuration;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.MenuListener;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.nav.Screen;

import java.util.Arrays;

public class NavigationDrawerDelegate implements MenuActionDelegate, MenuListener {

	protected TalnolorBaseApp app;
	protected String[] menuKeys;
	protected DrawerLayout drawerLayout;
	protected LinearLayout mainContainer;
	protected View navigationMenu;
	private ActionBarDrawerToggle drawerToggle;
	protected NavigationMenuProvider menuProvider;
	private String customTitle;
	private boolean swipeEnabled = true;
	private boolean drawerLocked = false;
	private boolean indicatorVisible = true;
	private String[] titles;
	private ActionBar actionBar;
	protected String selectedItem;

	/**
	 * Both ints are string-array resource ids, read before delegating.
	 */
	public NavigationDrawerDelegate(TalnolorBaseApp app, int menuKeys, int menuTitle, NavigationMenuProvider menuProvider) {
		init(app, app.getContext().getResources().getStringArray(menuKeys), app.getContext().getResources().getStringArray(menuTitle), menuProvider);
	}

	public NavigationDrawerDelegate(TalnolorBaseApp app, String[] menuKeys, String[] menuTitle, NavigationMenuProvider menuProvider) {
		init(app, menuKeys, menuTitle, menuProvider);
	}

	private void init(TalnolorBaseApp app, String[] menuKeys, String[] menuTitle, NavigationMenuProvider menuProvider) {
		this.app = app;
		this.actionBar = this.app.getSupportActionBar();
		this.menuProvider = menuProvider;
		this.menuKeys = menuKeys;
		// The first key starts selected, so an empty key array throws here.
		this.selectedItem = menuKeys[0];
		this.titles = menuTitle;

		drawerLayout = (DrawerLayout) this.app.findViewById(R.id.drawer_layout);
		mainContainer = (LinearLayout) this.app.findViewById(R.id.main_container);

		drawerToggle = new NavigationDrawerToggle(this.app, drawerLayout, R.string.haf_nav_descr_showdrawer, 0);

		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		drawerLayout.setDrawerListener(drawerToggle);

		navigationMenu = menuProvider.getNavigationMenu(this.app, NavigationDrawerDelegate.this);

		DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(menuProvider.getDrawerWidth(this.app), DrawerLayout.LayoutParams.MATCH_PARENT, GravityCompat.START);
		drawerLayout.addView(navigationMenu, params);

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// customTitle is still unset during init, so the title comes from the first key's entry in
		// menuTitle.
		if (customTitle != null && customTitle.length() > 0) updateTitle(customTitle);
		else if (selectedItem != null)
			updateTitle(menuTitle[(Arrays.asList(menuKeys).indexOf(selectedItem))]);

		// selectItem sets the title again and also notifies the provider of the initial selection.
		if (selectedItem != null) selectItem(selectedItem);

		drawerToggle.syncState();
	}

	protected void updateTitle(String title) {
		// In list navigation mode, or once locked, the title is left unchanged.
		if (actionBar.getNavigationMode() != ActionBar.NAVIGATION_MODE_LIST && !drawerLocked)
			actionBar.setTitle(title);
	}

	public void setIndicatorVisible(boolean indicatorVisible) {
		this.indicatorVisible = indicatorVisible;
		updateDrawerLock();
	}

	public void lockDrawer() {
		drawerLocked = true;
		drawerToggle.setDrawerIndicatorEnabled(false);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
	}

	public boolean isDrawerLocked() {
		return drawerLocked;
	}

	public boolean onMenuItemSelected(MenuItem menuItem) {
		if (drawerToggle != null)
			return drawerToggle.onOptionsItemSelected(menuItem);
		else
			return false;
	}

	/**
	 * The drawer is locked closed only when the indicator is hidden and swipe is disabled
	 * together. A hidden indicator with swipe still enabled stays unlocked.
	 */
	private void updateDrawerLock() {
		if (drawerLayout != null && drawerToggle != null && !drawerLocked) {
			if (!indicatorVisible && !swipeEnabled) drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			else drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			drawerToggle.setDrawerIndicatorEnabled(indicatorVisible);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (drawerToggle != null) drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * A null or empty title reverts to the selected key's own title.
	 */
	public void setCustomTitle(String title) {
		this.customTitle = title;

		if (actionBar != null && customTitle != null && customTitle.length() > 0) {
			actionBar.setTitle(title);
		} else if (actionBar != null && (customTitle == null || customTitle.length() == 0)) {
			String ntitle = titles[(Arrays.asList(menuKeys).indexOf(selectedItem))];
			actionBar.setTitle(ntitle);
		}
	}

	@Override
	public void notifyStack(String oldStack, String newStack) {
		selectItem(newStack);
	}

	/**
	 * When a key is missing from menuKeys, selectedItem stays unchanged and the title falls back
	 * to the app name string. With duplicate keys, the last match's title wins.
	 */
	public void selectItem(String key) {
		String title = "";

		for (int i = 0; i < menuKeys.length; i++) {
			if (menuKeys[i] != null && menuKeys[i].equals(key)) {

				selectedItem = key;
				title = titles[i];
			}
		}

		Screen currentScreen = app.getCurrentScreen();
		// Titles are not updated while the current screen is shown as a dialog.
		if (currentScreen == null || !currentScreen.getShowsDialog()) {
			if (customTitle != null && customTitle.length() > 0) {
				updateTitle(customTitle);
			}
			else if (title.length() > 0) {
				updateTitle(title);
			}
			else {
				updateTitle(app.getResources().getString(R.string.haf_app_name_action));
			}
		}

		// The provider is told about every key, including ones not in menuKeys.
		menuProvider.onItemSelected(app, key);
	}

	public void closeDrawer() {
		if (isDrawerOpen())
			drawerLayout.closeDrawer(navigationMenu);
	}

	public boolean isDrawerOpen() {
		return (drawerLayout != null && drawerLayout.isDrawerOpen(navigationMenu));
	}

	public void syncToggle() {
		drawerToggle.syncState();
	}

	public void setSwipeEnabled(boolean enable) {
		this.swipeEnabled = enable;
		updateDrawerLock();
	}

	@Override
	public void showMenu() {
		// Opens without checking drawerLocked or the swipe setting.
		drawerLayout.openDrawer(navigationMenu);		
	}

	@Override
	public void hideMenu() {
		closeDrawer();		
	}
}
