/*
 * Builds a modal settings screen that stacks the pages of every enabled group vertically, each
 * page under its own title. Pages are collected when the view is created, given the shared
 * settings listener and sorted. Each page is then placed as a fragment inside its own
 * PageContainer.
 */
package de.talnolor.maps.screen;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.maps.model.MapSettingsGroup;
import de.talnolor.maps.model.SettingsListener;
import de.talnolor.nav.Screen;
import de.talnolor.tracking.Tracker;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ScreenEventListener;
import de.talnolor.utils.ViewUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Shows the pages of all enabled settings groups one below the other.
 */
public class MapSettingsUntabbedScreen extends Screen {

    private final SettingsListener settings;
    private final List<MapSettingsGroup> pages;
    private LinearLayout container;

    public MapSettingsUntabbedScreen(AppContext context, Screen next, @NonNull List<MapSettingsGroup> groups,
            SettingsListener settings) {
        super(context);
        // The caller's list is kept, not copied. Each group's enabled flag is read only when a
        // view is created.
        pages = groups;
        this.settings = settings;

        // The event listener receives next, or the screen that chooseScreen picks in its place.
        setScreenEventListener(new ScreenEventListener(context, this, chooseScreen(context, next)));
        setTitle(context.getContext().getString(R.string.haf_action_settings));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // A new container is built on each view creation and the pages are added to it again,
        // since onDestroyView drops the old one.
        this.container = new LinearLayout(getContext());
        this.container.setOrientation(LinearLayout.VERTICAL);
        populatePages();
        return this.container;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the screen does not hold the destroyed view hierarchy.
        this.container = null;
    }


    @Override
    public boolean isModal() {
        return true;
    }

    private void populatePages() {
        List<SettingsPage> settingsPages = new LinkedList<>();
        for (MapSettingsGroup group : this.pages) {
            // Pages of disabled groups are skipped entirely and never get the listener.
            if (group.isEnabled()) {
                for (SettingsPage page : group.getPages()) {
                    page.setSettingsListener(this.settings);
                    settingsPages.add(page);
                }
            }
        }
        // Collections.sort is stable, so pages that PageComparator ranks equal keep the group
        // order they were collected in.
        Collections.sort(settingsPages, new PageComparator());

        for (SettingsPage page : settingsPages) {
            // Each page gets its own container, attached at once so that its id is in the layout
            // when the fragment transaction executes.
            container.addView(new PageContainer(getContext(), page, getChildFragmentManager()));
        }
    }

    private static Screen chooseScreen(AppContext context, Screen next) {
        // Only under testOverride, and only when the activity has a top screen, is next replaced
        // by that screen.
        if (AndroidUtils.testOverride && context.getActivity().getTopScreen(true) != null) {
            next = context.getActivity().getTopScreen(true);
        }
        return next;
    }

    @Override
    public void onShow() {
        super.onShow();
        Tracker.trackScreen(getActivity(), "mobilitymap-options-main");
    }

    public static class PageContainer extends LinearLayout {

        public PageContainer(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
        }

        public PageContainer(Context context, SettingsPage page, FragmentManager manager) {
            this(context);
            bind(page, manager);
        }

        private void bind(SettingsPage page, FragmentManager manager) {
            // The title is inflated without being attached and is then added first, so it sits
            // above the page fragment.
            TextView title = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.haf_view_map_settings_title, this, false);
            title.setText(page.getTitle());
            addView(title);
            FragmentTransaction pageTransaction = manager.beginTransaction();
            // Each container is the host of its own fragment. A page that was placed before keeps
            // its container id; otherwise a fresh id keeps the pages from replacing each other.
            int id = page.getId() != 0 ? page.getId() : ViewUtils.generateViewId();
            setId(id);
            pageTransaction.replace(id, page, "");
            // Allows the commit even after the activity has saved its state, with the cost that
            // this transaction may be lost if that state is restored.
            pageTransaction.commitAllowingStateLoss();
        }
    }
}
