package de.talnolor.planner.navigate;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.planner.builder.SectionItemListBuilder;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;
import de.talnolor.ui.adapter.base.BindingPagerAdapter;

import java.util.List;

public class NavigatePagerAdapter extends BindingPagerAdapter {
    private final List<NavigateItemViewModel> items;
    NavigateScreenCallbacks callbacks;

    public NavigatePagerAdapter(SectionItemListBuilder<NavigateItemViewModel> itemBuilder) {
        this.items = itemBuilder.buildItems();
    }

    @Override
    protected Object getViewModel(int position) {
        NavigateItemViewModel item = items.get(position);
        // With 3 pages, page 0 has no previous, page 2 has no next, and only page 2 can show done,
        // and only when the finish-button setting is on.
        item.setPreviousPageAvailable(position != 0);
        item.setNextPageAvailable(position < items.size() - 1);
        item.setDoneButtonVisible(position == items.size() - 1
                && AppSettings.getInstance().getBoolean("KIDS_NAVIGATION_SHOW_FINISH_BUTTON", false));
        item.setOnClickListener(new NavigateItemCallbacks(this, item));
        return item;
    }

    /**
     * Refreshes every item, whether bound or not.
     */
    public void updateNavigateData() {
        for (int index = 0; index < items.size(); index++) {
            items.get(index).onUpdateNavigateData();
        }
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.haf_kids_navigate_page;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public void setCallbacks(NavigateScreenCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
