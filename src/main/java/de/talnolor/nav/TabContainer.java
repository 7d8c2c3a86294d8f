/*
 * Screen that shows several pages behind a TabHost and keeps the selected index in currentTab.
 * Back presses, options-menu creation and item selection are forwarded to the page at currentTab.
 * Tab changes scroll the tab bar to centre the chosen tab and notify pageListener. Hiding the
 * screen writes currentTab to the "tabhost" preference store.
 */
package de.talnolor.nav;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.ActivityResultCallback;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;

/**
 * A Screen implementation that provides pages and tabs to switch between them
 *
 */
public class TabContainer extends Screen
        implements TabHost.OnTabChangeListener, ActivityResultCallback {
    private TabHost tabHost;
    private String[] tabNames;
    private Screen[] tabPages;
    private ViewGroup container;
    private TabPageListener pageListener;
    private int currentTab;

    protected TabContainer() {
        super(null);
    }

    /**
     * sets the selected tab
     *
     * @param index index of the tab to be selected
     */
    public void selectTab(int index) {
        currentTab = index;
        tabHost.setCurrentTab(currentTab);
    }

    @Override
    public void onInit() {
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public boolean onBackPressed() {
        // Delegates to the current page, so currentTab must stay within the bounds of tabPages.
        return tabPages[currentTab].onBackPressed();
    }

    /**
     * Scrolls the tabbar to the given tab and sets it as activated tab
     */
    public void scrollTabIntoView(int tab) {
        tabHost.setCurrentTab(tab);

        // scroll the tabhost to this tab
        TabWidget tabWidget = tabHost.getTabWidget();
        HorizontalScrollView hScrollView = (HorizontalScrollView) container
                .findViewById(R.id.tabhorizontal);
        // The scroll offset centres the tab: its left edge plus half its width, minus half the
        // scroll view's width. A tab at 300 px with width 100 in a 200 px view gives 300 + 50 -
        // 100 = 250; negative results are clamped to 0.
        int marginLeft = tabWidget.getChildAt(tab).getLeft();
        marginLeft += tabWidget.getChildAt(tab).getWidth() / 2;
        marginLeft -= hScrollView.getWidth() / 2;
        hScrollView.smoothScrollTo(marginLeft < 0 ? 0 : marginLeft, 0);
    }

    /**
     * TabChange listener. throws event on pageListener
     */
    @Override
    public void onTabChanged(String tabIdentifier) {
        int i;
        // Tab identifiers are matched as "tab" followed by the index; an identifier with no match
        // leaves currentTab at its previous value.
        for (i = 0; i < tabPages.length; i++) {
            if (tabIdentifier.equals("tab" + i)) {
                currentTab = i;
                break;
            }
        }
        scrollTabIntoView(currentTab);
        pageListener.onPageChanged(currentTab);
    }

    /**
     * @return pageListener which sends messages if user has switched the tabs
     */
    public TabPageListener getPageListener() {
        return pageListener;
    }

    @Override
    public boolean onCreateOptionsMenu(AppContext cmp, Menu menu) {
        return tabPages[currentTab].onCreateOptionsMenu(cmp, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return tabPages[currentTab].onOptionsItemSelected(item);
    }

    @Override
    public void onShow() {
        super.onShow();
        scrollTabIntoView(currentTab);
    }

    @Override
    public void onHide() {
        super.onHide();
        PreferenceStore store = PreferenceManager.getStore("tabhost");

        // The key is all tab names joined without a separator, so containers with the same names
        // in the same order share one stored value; the index is saved as a string.
        String keys = "";
        for (int i = 0; i < tabNames.length; i++) {
            keys += tabNames[i];
        }
        store.put(keys, "" + currentTab);
    }

    @Override
    public void onScreenReturned(Screen s) {
    }

}
