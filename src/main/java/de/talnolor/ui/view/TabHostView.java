/*
 * Shows a row of tabs above a content frame and puts the selected tab's fragment into that frame.
 * setTabDefinitions builds one tab per definition in list order, so a tab's position is its index
 * into the tabs list. Selection runs from the TabLayout callback into currentTab and then
 * showCurrentTab. A fragment appears only once both a selected tab and a fragment manager exist.
 * The selected tab's id is saved with the view state and selected again on restore.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import de.talnolor.app.AppContext;
import de.talnolor.common.R;
import de.talnolor.ui.TabDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs above a content area; the content shows the fragment of the selected tab. Tabs show their title (TEXT),
 * their icon (ICON) or both (CUSTOM).
 */
public class TabHostView extends LinearLayout implements TabLayout.OnTabSelectedListener {

    private final TabLayout tabLayout;
    private final FrameLayout content;
    private final List<TabDefinition> tabs = new ArrayList<>();
    private ItemType style = ItemType.TEXT;
    private FragmentManager fragmentManager;
    /**
     * Stays null until the TabLayout reports a selection; getCurrentTabTag and showCurrentTab both
     * check for null.
     */
    private TabDefinition currentTab;

    public TabHostView(Context context) {
        this(context, null);
    }

    public TabHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The tab strip stays hidden until setTabDefinitions has run.
        tabLayout.setVisibility(GONE);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content = new FrameLayout(context);
        // The fragment transaction in showCurrentTab finds its container by this id, so the frame
        // needs one.
        content.setId(generateViewId());
        // A height of 0 with weight 1 gives the frame all the height the tab strip leaves free.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabLayout.addOnTabSelectedListener(this);
    }

    public void setup(AppContext appContext, ItemType style, FragmentManager fragmentManager) {
        this.style = style;
        this.fragmentManager = fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // If a tab was selected before the manager arrived, its fragment is shown now.
        showCurrentTab();
    }

    public void setTabDefinitions(List<TabDefinition> definitions) {
        // The list is refilled before any tab is added because TabLayout selects the first added
        // tab at once, and onTabSelected then reads tabs at that position.
        tabs.clear();
        tabs.addAll(definitions);
        currentTab = null;
        tabLayout.removeAllTabs();
        for (TabDefinition tab : tabs) {
            String title = getContext().getString(tab.getTitleRes());
            TabLayout.Tab item = tabLayout.newTab().setTag(tab.getId())
                    .setContentDescription(getContext().getString(R.string.haf_descr_tabhostview_tabdescription, title));
            if (style != ItemType.ICON) item.setText(title);
            if (style != ItemType.TEXT) item.setIcon(tab.getIconRes());
            tabLayout.addTab(item);
        }
        // With no definitions the whole view is hidden, not just the tab strip.
        setVisibility(tabs.isEmpty() ? GONE : VISIBLE);
        tabLayout.setVisibility(VISIBLE);
    }

    /** Id of the selected tab, or null without tabs. */
    public String getCurrentTabTag() {
        return currentTab == null ? null : currentTab.getId();
    }

    /** The selected tab is kept with the view's state, so a panel built again (back to its screen) selects it again. */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("view", super.onSaveInstanceState());
        state.putString("tab", getCurrentTabTag());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("view"));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Matches the saved id against each tab's tag, so the tabs must already be set when
            // the state is restored.
            if (tabLayout.getTabAt(i).getTag().equals(bundle.getString("tab"))) tabLayout.getTabAt(i).select();
        }
    }

    private void showCurrentTab() {
        if (currentTab == null || fragmentManager == null || currentTab.getFragment() == null) return;
        // The fragment is added with the tab id as its tag. Committing while allowing state loss
        // avoids an exception when a tab changes after the activity has saved its state.
        fragmentManager.beginTransaction().replace(content.getId(), currentTab.getFragment(), currentTab.getId())
                .commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This relies on the tab positions matching the order of the tabs list.
        currentTab = tabs.get(tab.getPosition());
        showCurrentTab();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
