package de.talnolor.planner.navigate;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Connection;
import de.talnolor.nav.BaseScreen;
import de.talnolor.nav.Screen;
import de.talnolor.planner.PlannerController;
import de.talnolor.planner.Planner;
import de.talnolor.planner.builder.NavigateItemListBuilder;
import de.talnolor.ui.view.CirclePageIndicator;
import de.talnolor.utils.ConnectionUtils;
import de.talnolor.utils.binding.BindingAdapters;

import java.util.Timer;

public class NavigateScreen extends BaseScreen {
    Planner planner;
    PlannerController controller;
    View rootView;
    private TextView headerText;
    ViewPager pager;
    private Timer timer;
    NavigatePagerAdapter pagerAdapter;

    public NavigateScreen(AppContext appContext, Screen returnScreen, Planner planner, PlannerController controller) {
        super(appContext);
        this.planner = planner;
        this.controller = controller;
        setTitle(appContext.getActivity().getResources().getString(R.string.haf_kids_navigate_screen_title));
        setScreenEventListener(new NavigateActionHandler(this, appContext, this, returnScreen));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.haf_screen_kids_app_navigate, container, false);
        pager = rootView.findViewById(R.id.navigation_swipe);
        CirclePageIndicator indicator = rootView.findViewById(R.id.navigation_page_indicator);
        headerText = rootView.findViewById(R.id.kidsapp_navigate_text_tmt_header);
        // Without a connection no pages can be built, so creating the view fails at once.
        if (!(planner.getNavigateModel().getConnection().getValue() != null)) {
            throw new IllegalStateException("connection must not be null");
        }
        pagerAdapter = new NavigatePagerAdapter(new NavigateItemListBuilder(getContext(),
                (Connection) planner.getNavigateModel().getConnection().getValue()));
        // The adapter goes on the pager before the indicator is tied to it, and callbacks are
        // bound only once the adapter exists.
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        bindCallbacks();
        bindHeader();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A cancelled Timer cannot schedule again, so each start makes a new one; the task first
        // runs after the delay from ConnectionUtils and then every 60000 ms, i.e. each minute.
        timer = new Timer();
        timer.schedule(new ClickAction(this), ConnectionUtils.getInitialDelay(), 60000);
        // Relies on onCreateView having run, since that is where the adapter is made.
        pagerAdapter.updateNavigateData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops further runs; clearing the field leaves it to the next onStart to make a fresh
        // timer.
        timer.cancel();
        timer = null;
    }

    private void bindHeader() {
        BindingAdapters.bindStringRes(this, headerText, planner.getNavigateModel().getHeaderText());
    }

    private void bindCallbacks() {
        pagerAdapter.setCallbacks(new NavigateListener(this));
    }
}
