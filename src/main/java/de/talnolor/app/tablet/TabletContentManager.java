/*
 * Lays out a tablet screen as a horizontally scrolled row of panes, one per screen of the app's
 * current stack, beside a map field, and keeps views and fragments matched to that stack. Pane i
 * is a container view with id 65536 + i; a screen's fragments sit at that id and at offsets 0x100
 * and 0x200. updateStack picks a full rebuild or a faster path from flag bits. animateScroll moves
 * the scroll view, and ScrollAnimationListener then pads the map. Fields such as visiblePanes,
 * paneWidth and mapExpanded are read and written directly by the listener classes in this package.
 */
package de.talnolor.app.tablet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.MapScreen;
import de.talnolor.nav.DualPaneScreen;
import de.talnolor.nav.Screen;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;

import java.util.Stack;

public class TabletContentManager {

    protected TalnolorBaseApp app;
    protected LinearLayout container;
    protected View rootView;
    protected TabletContentScrollView scrollView;
    /**
     * Pixel width of each pane; stays 0 until LayoutWidthListener divides the scroll view width by
     * visiblePanes.
     */
    protected int paneWidth = 0;
    /**
     * Number of panes shown side by side; 0 makes animateScroll force a minimum size on the scroll
     * view.
     */
    protected int visiblePanes = 1;
    /**
     * Upper bound for the visible pane count; updateStack resets it from getMaxPanesFor, while
     * setPageLimit sets it directly.
     */
    protected int stackLimit = 1;
    protected boolean collapsed = false;
    /**
     * Map screen popped from the stack top when the app already had a map; cleared when a non-map
     * stack restores the app's map.
     */
    protected BasicMapScreen mapScreen;
    protected boolean mapExpanded = false;
    /**
     * When true, the full update in updateStack does not re-add a missing map screen to the map
     * field.
     */
    protected boolean keepMapDetached = false;
    /**
     * Left map padding read in showOverlay and applied as the map container's left padding while
     * an overlay shows.
     */
    private int savedMapPadding = 0;
    protected boolean overlayActive = false;
    protected Screen overlayScreen = null;
    /**
     * Container's own left padding from before the first overlay; -1 means nothing is saved, so
     * later showOverlay calls keep the first value until hideOverlay restores it.
     */
    private int savedPaddingLeft = -1;
    /**
     * Column cap from setMaxColumns; getMaxPanesFor never returns more than this, so with the
     * default 0 it returns 0.
     */
    protected int maxColumns;

    TabletContentManager(TalnolorBaseApp app) {
        this.app = app;
    }

    /**
     * Must run before the pane methods, which use rootView, scrollView and container. It also
     * registers the listener that sizes panes on every layout pass.
     */
    public void bindView(View view) {
        rootView = view;
        scrollView = (TabletContentScrollView) rootView.findViewById(R.id.content_scrollview);
        container = (LinearLayout) rootView.findViewById(R.id.content_container);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener(this));
    }

    /**
     * Shows as many panes as the stack has, capped by stackLimit. Example: a limit of 2 and a
     * stack of 5 give 2 panes.
     */
    public void updatePanes() {
        setPanesAnimated(Math.min(stackLimit, app.getStack(app.getCurrentStack()).size()),
        // do not animate when collapsed or when the map is expanded
        !collapsed && !mapExpanded);

        // jump immediately to correct position
        if (collapsed) {
            // While collapsed no animation ran above, so the scroll jumps to pane 0 at once.
            scrollToPane(0, false);
        }
    }

    /**
     * the limit of levels to display in the stack
     */
    public void setPageLimit(int savedInt) {
        stackLimit = savedInt;
    }

    public boolean isMapExpanded() {
        return mapExpanded;
    }

    /**
     * Items go to the map screen only while it is attached; otherwise the item is reported as
     * unhandled.
     */
    public boolean handleMenuItem(MenuItem item) {
        if (mapScreen != null && mapScreen.isAdded()) {
            return mapScreen.onOptionsItemSelected(item);
        }
        return false;
    }

    public void prepareMenu(AppContext appContext, Menu menu) {
        if (mapScreen != null && mapScreen.isAdded()) {
            mapScreen.prepareOptionsMenu(appContext, menu);
        }
    }

    public void setMaxColumns(int maxColumns) {
        this.maxColumns = maxColumns;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public BasicMapScreen getMapScreen() {
        return mapScreen;
    }

    public void setKeepMapDetached(boolean b) {
        keepMapDetached = b;
    }

    /**
     * Closes any overlay and expands a collapsed layout first. It then adds fragments for those of
     * the first visiblePanes stack screens that are not attached, and scrolls back to the start.
     */
    public void rebuildFragments() {
        if (overlayScreen != null) {
            hideOverlay(false);
        }

        if (collapsed) {
            toggleCollapsed();
        }

        FragmentManager fm = app.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        for (int i = 0; i < visiblePanes; i++) {
            // Pane i holds stack entry i, counted from the bottom of the stack.
            Screen screen = app.getStack(app.getCurrentStack()).get(i);
            if (!screen.isAdded()) {
                addFragments(screen, 65536 + i, ft);
            }
        }
        ft.commit();
        // Waiting here attaches the added fragments before the scroll starts.
        fm.executePendingTransactions();

        // PopTopAction is handed to the scroll view with position 0. The scroll to 0 is animated
        // only when the map is not expanded.
        scrollView.setScrollDoneListener(new PopTopAction(this), 0);
        scrollView.scrollToPosition(0, 0, !mapExpanded);
    }

    public int getVisiblePanes() {
        return visiblePanes;
    }

    /**
     * Updates UI and FragmentManager content of application so that it matches
     * application content.
     *
     * @param fl Flags telling which type of update shall be applied
     * @param a  animate
     */
    public void updateStack(int fl, boolean a) {
        if (!app.isFinishing()) {
            // ensure the layout is built
            if (!app.layoutReady) {
                // Builds the content layout first if it is not ready, so that the map field and
                // container exist before fragments are placed in them.
                app.setContentLayout(0);
            }

            Stack<Screen> stack = app.getStack(app.getCurrentStack());

            FragmentManager fm = app.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.disallowAddToBackStack();

            // Stack.peek throws EmptyStackException on an empty stack, so the current stack must
            // hold at least one screen.
            Screen screen = stack.peek();
            // a map screen on top of the stack goes into the map field
            boolean mapHasBeenReplaced = false, detachedTop = false;
            // A map screen on top goes into the map field rather than a pane, unless the map is
            // expanded. If the app has no map yet, that screen becomes the app's map. If it has
            // one, the new screen is popped, put in the field, and the new top is shown with the
            // same flags.
            if (screen instanceof BasicMapScreen && !mapExpanded) {
                if (app.getMapScreen() == null) {
                    // use current top screen as map
                    app.setMapScreen((BasicMapScreen) screen);
                    ft.replace(R.id.content_field_map, app.getMapScreen());
                }
                else {
                    // remove top from stack
                    mapScreen = (BasicMapScreen) stack.pop();
                    ft.replace(R.id.content_field_map, screen);
                    if (!stack.isEmpty()) {
                        screen = stack.peek();
                        app.showScreenWithFlags(screen, fl);
                    }
                }
                // detachedTop lets the full update stop early when only a map top left the stack;
                // mapHasBeenReplaced stops the map from being added a second time.
                detachedTop = true;
                mapHasBeenReplaced = true;
            }
            else if (!"livemap".equals(app.getCurrentStack())
                    && fm.findFragmentById(R.id.content_field_map) != app.getMapScreen()) {
                // switched back to non-map-screen: restore the app's map
                mapScreen = null;
                ft.replace(R.id.content_field_map, app.getMapScreen());
                mapHasBeenReplaced = true;
            }

            // create new set of fragments?
            boolean fullUi = (visiblePanes == 0 && !stack.empty())
                    || (fl & (1 << 1)) != 0 || (fl & (1 << 16)) != 0;
            for (int i = 1; !fullUi && i <= visiblePanes; i++) {
                fullUi |= (stack.size() - i < 0)
                        || (!stack.get(stack.size() - i).isAdded());
            }

            if (fullUi) {
                // re-add the map screen if it is missing from the map field
                if (app.getMapScreen() != null
                        && null == fm.findFragmentById(R.id.content_field_map)
                        && !mapHasBeenReplaced && !keepMapDetached) {
                    app.getMapScreen().prepareForAttach();
                    ft.add(R.id.content_field_map, app.getMapScreen());
                }
                // Commits the map changes and waits, so the map field is settled before panes are
                // counted and scrolled.
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();

                // Search mode is on only when the top screen is a ConnectionContext.
                if (app.getMapScreen() instanceof MapScreen) {
                    boolean startSearchMode = !(stack.isEmpty()) && stack.peek() instanceof ConnectionContext;
                    ((MapScreen) app.getMapScreen()).setSearchMode(startSearchMode);
                }

                // Example: stack "connection" with maxColumns 3 gives a limit of 2, so a stack of
                // 5 shows 2 panes.
                stackLimit = getMaxPanesFor(app.getCurrentStack());
                int newVisiblePanes = Math.min(stack.size(), stackLimit);

                boolean screenCountUnchanged = newVisiblePanes == visiblePanes;
                // visiblePanes changes here only when the count differs; screenCountUnchanged
                // later gates the fast push and pop paths.
                if (!screenCountUnchanged) {
                    setPanesAnimated(newVisiblePanes, !mapExpanded);
                }

                if (detachedTop) {
                    if (stack.size() >= container.getChildCount()) {
                        // if we're rebuilding the fragments due to a detached top
                        // and the current stack is not lower than the number of
                        // panes we don't have to remove the panes and rebuild them.
                        return;
                    }
                    // continue as a scroll-back update
                    fl = 2;
                }
                else {
                    // app.updateStackUi runs only when the top was not a detached map screen.
                    app.updateStackUi(stack);
                }

                // Jumps without animation: to the far end when the map is expanded, otherwise to
                // the pane index visiblePanes.
                if (mapExpanded) {
                    scrollToPane(Integer.MAX_VALUE, false);
                }
                else {
                    scrollToPane(visiblePanes, false);
                }

                boolean panesCleared = false;

                // Bit 16 clears every pane, expanding a collapsed layout first, so the build step
                // below starts from an empty container.
                if ((fl & (1 << 16)) != 0) {
                    if (collapsed) {
                        toggleCollapsed();
                    }
                    panesCleared = true;
                    removeAllPanes();
                }

                if (stack.size() >= 1 && container.getChildCount() == 0) {
                    // no pane views yet: build all of them
                    rebuildPaneViews();
                    scrollView.abortScroll();
                    scrollView.scrollToPosition(-1, 0, false);
                }
                else {
                    boolean fullRebuild = false;
                    // Bit 1 appends one pane for the top screen, but only when the stack is
                    // exactly one longer than the pane row. Example: 3 panes and a stack of 4 add
                    // pane id 65536 + 3.
                    if ((fl & 1) != 0) {
                        if (stack.size() != container.getChildCount() + 1) {
                            // the fast path only works if the current UI is
                            // exactly the old UI plus one screen
                            fullRebuild = true;
                        }
                        else {
                            ft = fm.beginTransaction();
                            ft.disallowAddToBackStack();

                            // add a new pane at the end
                            int paneId = 65536 + container.getChildCount();
                            View ppView = createPaneView(screen, paneId);
                            container.addView(ppView);
                            addFragments(screen, paneId, ft);
                            ft.commitAllowingStateLoss();

                            // The scroll is set up here only when panes were not cleared and the
                            // count did not change. Otherwise setPanesAnimated has already
                            // scrolled, unless the map is expanded. Example: 4 panes, 2 visible,
                            // width 400 give x 800; with the map expanded, -1 is passed instead.
                            if (!panesCleared && screenCountUnchanged) {
                                int scrollpos = (!mapExpanded ? (container.getChildCount() - visiblePanes)
                                        * paneWidth
                                        : -1);
                                scrollView.setScrollDoneListener(new NavigateListener(this), scrollpos);
                                scrollView.scrollToPosition(scrollpos, 0, a && !mapExpanded);
                            }
                        }
                    }
                    else if ((fl & 4) != 0
                            && (fl & (1 << 16)) == 0) {
                        // fast rebuild of last fragment without removing all panes
                        if (stack.size() < container.getChildCount()) {
                            ft = fm.beginTransaction();
                            ft.disallowAddToBackStack();
                            while (container.getChildCount() > stack
                                    .size()) {
                                int paneId = 65536
                                        + container.getChildCount() - 1;
                                removeFragments(paneId, ft);
                                container.removeViewAt(container.getChildCount() - 1);
                            }
                            // Example: 3 panes left and visiblePanes 2 give only level 1, so
                            // fragmentIdx 1 is checked.
                            for (int level = 1; level < visiblePanes; level++) {
                                int fragmentIdx = container.getChildCount() - 1 - level;
                                if ((fragmentIdx >= 0)
                                        && (!stack.get(fragmentIdx).isAdded())) {
                                    addFragments(
                                            stack.get(fragmentIdx),
                                            65536 + fragmentIdx,
                                            ft);
                                }
                            }
                            ft.commitAllowingStateLoss();
                            fm.executePendingTransactions();
                        }
                        // The removal and the add at the same id run as separately committed
                        // transactions, so the old fragment is gone before the new one is added.
                        int paneId = 65536 + container.getChildCount() - 1;
                        ft = fm.beginTransaction();
                        ft.disallowAddToBackStack();
                        removeFragments(paneId, ft);
                        ft.commitAllowingStateLoss();
                        fm.executePendingTransactions();

                        ft = fm.beginTransaction();
                        ft.disallowAddToBackStack();
                        addFragments(screen, paneId, ft);
                        ft.commitAllowingStateLoss();
                        fm.executePendingTransactions();
                    }
                    else if ((fl & 2) != 0
                            && (fl & (1 << 16)) == 0) {
                        int oldStackSize = stack.size();
                        if (screenCountUnchanged) {
                            if (stack.size() != container.getChildCount() - 1) {
                                fullRebuild = true;
                            }
                            else {
                                // fast rebuild by moving current views
                                ft = fm.beginTransaction();
                                ft.disallowAddToBackStack();
                                // Example: a stack of 3 and 2 visible panes give fmIdx 1 and
                                // scroll x 1 * paneWidth; pane 1 gets its fragment if it is not
                                // attached.
                                int fmIdx = stack.size() - visiblePanes;
                                if (fmIdx >= 0 && fmIdx < stack.size() && !(stack.get(fmIdx).isAdded())) {

                                    addFragments(stack.get(fmIdx),
                                            65536 + fmIdx, ft);
                                    ft.commitAllowingStateLoss();
                                    fm.executePendingTransactions();
                                    ft = fm.beginTransaction();
                                    ft.disallowAddToBackStack();
                                }
                                int scrollpos = fmIdx * paneWidth;

                                scrollView.abortScroll();
                                scrollView.setScrollDoneListener(new ClickAction(this, oldStackSize), scrollpos);
                                scrollView.scrollToPosition(scrollpos, 0, a && !mapExpanded);
                                ft.commitAllowingStateLoss();
                                fm.executePendingTransactions();
                            }

                        }
                        else {
                            setPanes(newVisiblePanes, true, new NavigateActionHandler(this, oldStackSize));
                        }
                    }

                    if (fullRebuild) {
                        // remove views, commit removal, rebuild views & refresh
                        // scrollview
                        removeAllPanes();
                        rebuildPaneViews();
                        scrollView.abortScroll();
                        scrollView.scrollToPosition(-1, 0, false);
                    }
                    else {
                        // Every pane whose attached fragment differs from the stack entry at its
                        // index gets the new screen, with each removal committed before the add at
                        // the same id. Panes with no attached fragment are left as they are.
                        ft = fm.beginTransaction();
                        ft.disallowAddToBackStack();
                        // replace the fragments of panes whose content has changed
                        for (int pageIdx = 0; pageIdx < stack
                                .size(); ++pageIdx) {
                            Screen newContent = stack.get(pageIdx);
                            Screen oldContent = (Screen) fm.findFragmentById(65536 + pageIdx);

                            if (oldContent != null && oldContent.isAdded()) {
                                if (newContent == oldContent) {
                                    continue;
                                }

                                // content of this pane has been replaced
                                removeFragments(65536 + pageIdx, ft);
                                ft.commitAllowingStateLoss();
                                fm.executePendingTransactions();

                                ft = fm.beginTransaction();
                                ft.disallowAddToBackStack();
                                addFragments(newContent, 65536 + pageIdx, ft);
                            }
                        }
                        ft.commitAllowingStateLoss();
                        fm.executePendingTransactions();
                    }
                    // postInvalidate asks for a redraw of the root view and may be called from any
                    // thread.
                    rootView.postInvalidate();
                }
            }
        }
    }

    protected void setPanesAnimated(int count, boolean a) {
        setPanes(count, a, null);
    }

    /**
     * visiblePanes changes at once. The scroll to the new count, and with it onEnd, happen only
     * when a is true.
     */
    protected void setPanes(int count, boolean a, Runnable onEnd) {
        visiblePanes = count;

        if (a) {
            animateScroll(visiblePanes, true, onEnd);
        }
    }

    private void scrollToPane(int pane, boolean a) {
        animateScroll(pane, a, null);
    }

    /**
     * Starts an AlternativeJourneysAdapter animation on the scroll view toward the given pane,
     * resizing the overlay screen, or else the app map, along with it. User scrolling stays off
     * until ScrollAnimationListener turns it back on. An unanimated scroll still runs as a 1 ms
     * animation so that the listener fires.
     */
    private void animateScroll(int pane, boolean a, Runnable onEnd) {
        if (scrollView != null) {
            // disable scrolling by the user
            scrollView.setUserScrollEnabled(false);

            // workaround: always show *something*
            if (visiblePanes == 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                if (params.width == 0) {
                    params.width = 1;
                }
                if (params.height == 0) {
                    params.height = 1;
                }
                scrollView.setLayoutParams(params);
            }

            AlternativeJourneysAdapter anim = new AlternativeJourneysAdapter(scrollView,
                    // add overlay resize to scroll animation
                    overlayScreen != null ? overlayScreen : app.getMapScreen(), pane);
            anim.setDuration(a ? 150 : 1);
            // With no end action of its own, the listener of an animation still on the scroll view
            // is reused, so that earlier end action runs when this animation ends.
            if (onEnd == null && scrollView.getAnimation() != null && scrollView.getAnimation() instanceof AlternativeJourneysAdapter
                    && ((AlternativeJourneysAdapter) scrollView.getAnimation()).getListener() != null) {
                anim.setAnimationListener(((AlternativeJourneysAdapter) scrollView.getAnimation()).getListener());
            }
            else {
                anim.setAnimationListener(new ScrollAnimationListener(this, onEnd));
            }
            scrollView.startAnimation(anim);
        }
    }

    /**
     * Pads the map left by the total width of the visible panes; example: 2 panes of 400 give 800.
     * Nothing is set when the padding already matches.
     */
    final void applyMapOffset() {
        int offset = paneWidth * visiblePanes;
        BasicMapScreen mapScreen = app.getMapScreen();
        if (mapScreen != null
                && mapScreen.getMapPaddingLeft() != offset) {
            mapScreen.setMapPadding(offset, 0, 0, 0);
        }
    }

    private void scrollToCurrent() {
        scrollToCurrentThen((Runnable) null);
    }

    /**
     * only called to scroll to the current pane active in TabletContentManager
     */
    private void scrollToCurrentThen(Runnable onEnd) {
        animateScroll(visiblePanes, true, onEnd);
    }

    /**
     * Deactivates the map, then scrolls to the far end with RemoveMapRunnable, or back to the
     * visible panes with ShowMapRunnable. mapExpanded flips at once, before the animation ends.
     */
    public void toggleMapExpanded() {
        app.getMapScreen().setActive(false);
        if (!mapExpanded) {
            animateScroll(Integer.MAX_VALUE, true, new RemoveMapRunnable(this));
        }
        else {
            scrollToCurrentThen(new ShowMapRunnable(this));
        }
        mapExpanded = !mapExpanded;
    }

    /**
     * Collapsing scrolls to pane 0 and expanding scrolls back to visiblePanes, both animated; with
     * no visible panes it only clears collapsed.
     */
    public void toggleCollapsed() {
        // nothing to collapse without visible panes
        if (visiblePanes == 0) {
            collapsed = false;
        }
        else {
            if (collapsed) {
                scrollToCurrent();
            }
            else {
                scrollToPane(0, true);
            }
            collapsed = !collapsed;
        }
    }

    /**
     * Replaces the map field with the given screen. The map's left padding is read only while the
     * app map is in the field, so a second overlay reuses the earlier value. The container's own
     * padding is saved only once.
     */
    public void showOverlay(Screen screen) {
        View mapContainer = rootView.findViewById(R.id.content_field_map);
        FragmentManager fm = app.getSupportFragmentManager();

        if (app.getMapScreen() != null && (fm.findFragmentById(R.id.content_field_map) == app.getMapScreen())) {
            savedMapPadding = app.getMapScreen().getMapPaddingLeft();
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.disallowAddToBackStack();
        ft.replace(R.id.content_field_map, screen);
        ft.commitAllowingStateLoss();
        overlayScreen = screen;

        if (savedPaddingLeft == -1) {
            savedPaddingLeft = mapContainer.getPaddingLeft();
        }
        mapContainer.setPadding(savedMapPadding, mapContainer.getPaddingTop(), mapContainer.getPaddingRight(), mapContainer.getPaddingBottom());
        overlayActive = true;
    }

    /**
     * Also true whenever the map field does not hold the app's map screen.
     */
    public boolean isOverlayShowing() {
        FragmentManager fm = app.getSupportFragmentManager();
        return overlayActive
                || (fm.findFragmentById(R.id.content_field_map) != app.getMapScreen());
    }

    /**
     * Returns true only when an overlay was active and the app has a map screen. The saved padding
     * is then restored, the map is reactivated and, unless the map is expanded, the panes scroll
     * back. The map fragment is put back only when showMapState is true.
     */
    public boolean hideOverlay(boolean showMapState) {
        if (overlayActive) {
            overlayActive = false;
            overlayScreen = null;
            if (app.getMapScreen() != null) {
                if (showMapState) {
                    FragmentManager fm = app.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.disallowAddToBackStack();
                    ft.replace(R.id.content_field_map, app.getMapScreen());
                    ft.commitAllowingStateLoss();
                }

                View container_map = rootView.findViewById(R.id.content_field_map);
                container_map.setPadding(savedPaddingLeft, container_map.getPaddingTop(), container_map.getPaddingRight(), container_map.getPaddingBottom());
                // Resetting to -1 lets the next showOverlay capture the padding again.
                savedPaddingLeft = -1;

                app.getMapScreen().setActive(true);
                if (!mapExpanded) {
                    scrollToCurrent();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Removes all pane fragments, removes corresponding views from container.
     */
    public void removeAllPanes() {
        if (container != null) {
            FragmentManager fm = app.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.disallowAddToBackStack();
            for (int i = 0; i < container.getChildCount(); i++) {
                int paneId = 65536 + i;
                removeFragments(paneId, ft);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();

            container.removeAllViews();
        }
    }

    /**
     * Adds pane views to container so there are enough to match the size of the
     * stack.
     */
    private void rebuildPaneViews() {
        FragmentManager fm = app.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.disallowAddToBackStack();

        Stack<Screen> stack = app.getStack(app.getCurrentStack());
        for (int i = 0; i < stack.size(); i++) {
            int paneId = 65536 + container.getChildCount();
            View ppView = createPaneView(stack.get(i), paneId);
            container.addView(ppView);
        }

        int lastVisibleIdx = container.getChildCount() - 1;
        for (int i = 0; i < visiblePanes; i++) {
            if (lastVisibleIdx - i >= 0) {
                addFragments(stack.get(lastVisibleIdx - i),
                        65536 + lastVisibleIdx - i, ft);
            }
        }

        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * Creates a pane's views which will be added to the container view.
     */
    private View createPaneView(Screen screen, int paneId) {
        FrameLayout ppView = new FrameLayout(app);
        ppView.setId(paneId);
        ViewGroup paneView;
        if (screen instanceof DualPaneScreen) {
            LinearLayout ll = new LinearLayout(app);
            paneView = ll;
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setBackgroundResource(R.drawable.haf_tablet_divider);
            ll.setLayoutParams(new ViewGroup.LayoutParams(paneWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout pp = new FrameLayout(app);
            pp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pp.setId(paneId);
            ll.addView(pp);
            // The outer frame becomes the detail container, so its id moves from paneId to paneId
            // + 0x200.
            ppView.setId(paneId + 0x200);
            ppView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.addView(ppView);
            ll.setBackgroundResource(R.drawable.haf_tablet_divider);
        }
        else {
            ppView.setLayoutParams(new ViewGroup.LayoutParams(paneWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            ppView.setBackgroundResource(R.drawable.haf_tablet_divider);
            paneView = ppView;
        }
        return paneView;
    }

    /**
     * Removes view and fragment for each pane starting with the pane at index
     * lastPaneId.
     */
    final void removePanesFrom(int lastPaneId) {
        if (container.getChildCount() >= lastPaneId + 1) {
            FragmentManager fm = app.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.disallowAddToBackStack();
            for (int i = lastPaneId; i < container.getChildCount(); i++) {
                removeFragments(65536 + i, ft);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();

            container.removeViews(lastPaneId, container.getChildCount() - lastPaneId);
        }
    }

    /**
     * Removes whatever sits at the pane id and at its 0x100 and 0x200 offsets, the slots
     * addFragments fills; ids without a fragment are skipped.
     */
    private void removeFragments(int paneId, FragmentTransaction ft) {
        FragmentManager fm = app.getSupportFragmentManager();
        Fragment f = fm.findFragmentById(paneId);
        if (f != null) {
            ft.remove(f);
        }
        Fragment f2 = fm.findFragmentById(paneId + 0x100);
        if (f2 != null) {
            ft.remove(f2);
        }
        Fragment f3 = fm.findFragmentById(paneId + 0x200);
        if (f3 != null) {
            ft.remove(f3);
        }
    }

    /**
     * A DualPaneScreen goes to paneId, with its detail at paneId + 0x200. Any other screen goes to
     * paneId; a DualPaneScreen secondary screen goes to paneId + 0x100, with its detail at paneId
     * + 0x200. Dialog mode is turned off so the screens are embedded in the pane containers.
     */
    private void addFragments(Screen screen, int paneId, FragmentTransaction ft) {
        if (screen instanceof DualPaneScreen) {
            ((DualPaneScreen) screen).setDetailContainerId(paneId + 0x200);
            screen.setShowsDialog(false);
            ft.add(paneId, screen);
            ft.add(paneId + 0x200, ((DualPaneScreen) screen).getDetailFragment());
        }
        else {
            ft.add(paneId, screen);
            screen.setShowsDialog(false);
            // check if we need to add more than one fragment to this pane
            Screen niScreen = screen.getSecondaryScreen();
            if (niScreen != null && niScreen instanceof DualPaneScreen) {
                ((DualPaneScreen) niScreen).setDetailContainerId(paneId + 0x200);
                ft.add(paneId + 0x100, niScreen);
                ft.add(paneId + 0x200, ((DualPaneScreen) niScreen).getDetailFragment());
            }
        }
    }

    /**
     * Five named stacks ask for two columns and all others for one. maxColumns caps the answer, so
     * maxColumns 1 gives 1 for every stack.
     */
    public int getMaxPanesFor(String stackName) {
        int wantColums = (stackName.equals("connection")
                || stackName.equals("departure")
                || stackName.equals("push")
                || stackName.equals("trainsearch")
                || stackName.equals("news")) ? 2 : 1;
        return Math.min(maxColumns, wantColums);
    }

    /**
     * True only for the seven listed page names; a null value throws NullPointerException.
     */
    public boolean isNonStackPage(String value) {
        boolean result = value.equals("impres")
                || value.equals("contact")
                || value.equals("faq")
                || value.equals("ontime")
                || value.equals("favorites")
                || value.equals("settings")
                || value.equals("info");

        return result;
    }

}
