/*
 * Map content for navigation: it embeds the default map view, a swipeable pager of connection
 * cards and a start/stop/resume button, and keeps them in step with the navigation manager.
 * attachApp must run first so that navigator is set. attachScreen then takes the navigator's
 * connection when navigation is active, and onScreenStart posts the pager setup. The listeners and
 * tasks in this package read and write its package-private fields directly.
 */
package de.talnolor.navigation.map;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.NavigationMode;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.maps.options.MapPolylineOptions;
import de.talnolor.maps.request.MapRequest;
import de.talnolor.maps.state.MapViewState;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view.BasicMapContent;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.ui.view.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

class NavigateMapContent extends BasicMapContent {
	ViewPager pager;
	CardPagerAdapter adapter;
	Connection connection;
	de.talnolor.data.request.connection.ConnectionRequest request;

    /**
     * Set from the BACKGROUND navigation mode at construction and cleared by setConnection. When
     * it is false, the resume button is hidden, cards do not follow the navigator and the
     * navigation listener is not registered.
     */
    boolean navigationActive;
	AppContext app;
	AbstractNavigationManager navigator;

	private BasicMapContent defaultContent;
	private Button resumeButton;
	private BasicMapScreen screen;
	private NavigationEventListener navigationListener;
	private PageChangeListener pageChangeListener;

	public NavigateMapContent(Context context) {
		super(context);
		initViews();
	}

	public NavigateMapContent(Context context, AttributeSet attr) {
		super(context, attr);
		initViews();
	}

	public NavigateMapContent(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		initViews();
	}

	/**
	 * Sets the application context and takes the navigation manager from its
	 * services.
	 */
	public void attachApp(AppContext app) {
		this.app = app;
		// Every method that touches navigator depends on this call having been made.
		navigator = app.getActivity().getNavigationState();
	}

	/**
	 * Changes the current connection.
	 *
	 * @param con
	 *            new connection
	 */
	public void setConnection(@NonNull Connection con) {
		connection = con;
		// A connection set here is only browsed: clearing navigationActive hides the button on its
		// next update and stops card syncing and listener registration.
		request = null;
		navigationActive = false;
		if (adapter != null) {
			adapter.setConnection(con);
			// Jumps back to the header card, but only when there are pages.
			if (adapter.getCount() > 0) {
				pager.setCurrentItem(0, true);
			}
		}
	}

	/**
	 * @return current connection
	 */
	public Connection getConnection() {
		return connection;
	}

	private void initViews() {
        // navigationActive is read from the settings here, before the layout is inflated and any
        // view is wired.
        readBackgroundState();
		LayoutInflater.from(getContext()).inflate(
				R.layout.haf_view_navigate_map_content, this, true);
		setupDefaultContent();
		resumeButton = (Button) findViewById(R.id.button_nav_resume);
		pager = (ViewPager) findViewById(R.id.navigation_swipe);

		// The navigation listener is created once, so the same instance is both added and removed
		// on the navigator.
		resumeButton.setOnClickListener(new ActionClickListener(this));
		navigationListener = new NavigationEventListener(this);
	}

    private void readBackgroundState() {
        navigationActive = AppSettings.getInstance().getNavigationMode() ==
            NavigationMode.BACKGROUND;
    }

    /**
	 * Configures the default map content. This is done by:
	 * <ol>
	 * <li>Creating the default map content using the
	 * {@link de.talnolor.maps.screen.BasicMapScreen#createDefaultContent(android.content.Context)}
	 * method.
	 * <li>Adjusting the padding of the default map content to add space to the
	 * default padding.
	 * <li>Placing the map content where the stub was.
	 * </ol>
	 */
	private void setupDefaultContent() {
		ViewStub stub = (ViewStub) findViewById(
				R.id.stub_navigation_default_content);
		// Without the stub or a default content, defaultContent stays null; attachScreen then
		// skips it and getMapLayout returns null.
		if (stub == null) {
			return;
		}

		defaultContent = de.talnolor.maps.screen.BasicMapScreen.createDefaultContent(getContext());
		if (defaultContent == null) {
			return;
		}

		// Extend the padding by the additional insets and by the height of
		// the collapsed card and its indicator.
		Resources res = getContext().getResources();
		int left = res.getDimensionPixelSize(
				R.dimen.haf_navigate_default_map_content_padding_left_additional);
		int top = res.getDimensionPixelSize(
				R.dimen.haf_navigate_default_map_content_padding_top_additional);
		int right = res.getDimensionPixelSize(
				R.dimen.haf_navigate_default_map_content_padding_right_additional);
		// The bottom padding grows by the collapsed card height plus the indicator height plus the
		// extra inset. For example, 120 + 8 + 16 adds 144 px to the existing bottom padding, so
		// the map is not hidden behind the cards.
		int bottom = res.getDimensionPixelSize(
				R.dimen.haf_navigate_card_collapsed_height_default)
				+ res.getDimensionPixelSize(
				R.dimen.haf_navigate_card_indicator_height)
				+ res.getDimensionPixelSize(
				R.dimen.haf_navigate_default_map_content_padding_bottom_additional);
		defaultContent.setPadding(
				defaultContent.getPaddingLeft() + left,
				defaultContent.getPaddingTop() + top,
				defaultContent.getPaddingRight() + right,
				defaultContent.getPaddingBottom() + bottom);

		// Put the view in place of the stub.
		ViewGroup parent = (ViewGroup) stub.getParent();
		// Inserting at the stub's index keeps the map in the stub's place among its siblings.
		int stubIndex = parent.indexOfChild(stub);
		parent.removeView(stub);
		parent.addView(defaultContent, stubIndex);
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The screen check means this registration happens only once attachScreen has run.
		if (navigationActive && screen != null) {
			navigator.addListener(navigationListener);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (navigationActive && navigationListener != null)
			navigator.removeListener(navigationListener);
	}
	
	@Override
	public void attachScreen(BasicMapScreen map, MapViewState mapState,
			MapRequest mapRequest) {
		if (defaultContent != null) {
			defaultContent.attachScreen(map, mapState, mapRequest);
		}
		screen = map;
		updateResumeButton();
		if (navigationActive) {
			navigator.addListener(navigationListener);
			// During active navigation, the navigator's connection and request replace any
			// connection set earlier.
			connection = navigator.getConnection();
			request = navigator.getRequest();
		}
		updateCardSelection();
	}

	final void updateCardSelection() {
		if (!navigationActive || adapter == null) {
			return;
		}

		// Stays on the header page when there is no current section; current section 2 maps to
		// page 3.
		int page = 0;
		if (navigator.hasCurrentSection()) {
			int curSection = navigator.getCurrentIndex();
			page = adapter.toPagerPosition(curSection);
		}
		// ViewPager reports a selection only when the page really changes. Marking suppression
		// without a change would leave the flag set and swallow the user's next card pick.
		if (page != pager.getCurrentItem()) {
			// Suppression stops PageChangeListener from telling the navigator that a card was
			// picked, so this automatic sync is not treated as a hand pick. pageChangeListener is
			// set together with adapter, so it is non-null here.
			pageChangeListener.markSuppressed();
			pager.setCurrentItem(page);
		}
	}
	
	@Override
	public void onScreenStart() {
		super.onScreenStart();

		updateResumeButton();
		// Posting runs PagerSetupTask after the current UI work; it builds the adapter and then
		// syncs the card.
		post(new PagerSetupTask(this));
	}

	/**
	 * Prepares adapter for cards
	 */
	final void setupPagerAdapter() {
		// This uses the screen's child fragment manager. Each call creates a new adapter and
		// replaces the page change listener.
		adapter = new CardPagerAdapter(screen.getChildFragmentManager(), navigator);
		pager.setAdapter(adapter);
		// Removing the previous listener keeps a single listener on the pager across repeated
		// setups.
		if (pageChangeListener != null) {
			pager.removeOnPageChangeListener(pageChangeListener);
		}
		pageChangeListener = new PageChangeListener(this);
		pager.addOnPageChangeListener(pageChangeListener);
		((CirclePageIndicator) findViewById(R.id.navigation_page_indicator))
				.setViewPager(pager);
		// The new adapter starts empty, so it is given the connection already held.
		if (connection != null) adapter.setConnection(connection);
	}
	
	@Override
	public void onScreenResume() {
		super.onScreenResume();

		/* resumes the navigation if it is paused */
		post(new ResumeNavigationTask(this));
	}

	final void updateResumeButton() {
		if (!navigationActive) {
			// Outside active navigation the button is hidden and its label is left unchanged.
			resumeButton.setVisibility(View.GONE);
		} else {
			resumeButton.setEnabled(true);
			// The label matches the tap action: start when not started, stop while running, and
			// resume when started but not running.
			if (!navigator.hasStarted()) {
				resumeButton.setText(R.string.haf_navigate_start);
				resumeButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.haf_ic_navigate_start, 0, 0, 0);
			} else if (navigator.isRunning()) {
				resumeButton.setText(R.string.haf_navigate_stop);
				resumeButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.haf_ic_navigate_stop, 0, 0, 0);
			} else {
				resumeButton.setText(R.string.haf_navigate_resume);
				resumeButton
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.haf_ic_navigate_continue, 0, 0, 0);
			}
		}
	}
	
	@Override
	public int getContentType() {
		return 0;
	}
	
	@Override
	public RelativeLayout getMapLayout() {
		return defaultContent;
	}

	void showRouteForPage(int page) {
		// The header page centres on the departure stop at zoom 16. Every other page fits the map
		// to the section geometry, or to its two stops when the section has no geometry.
		if (page == 0) {
			screen.centerOn(new MapPolylineOptions().animated(true).bearing(0f).tilt(0f).zoom(16f)
					.points(new GeoPoint[]{connection.getDepartureStop()
							.getLocation().getGeoPoint()}));
		} else {
			// page - 1 undoes the shift of toPagerPosition.
			ConSection cs = connection.getSection(page - 1);
			List<de.talnolor.data.GeoPoint> points = new ArrayList<>();
			if (cs.getGeometry() != null)
				points.addAll(cs.getGeometry().getPoints());
			else {
				points.add(cs.getDepartureStop().getLocation().getGeoPoint());
				points.add(cs.getArrivalStop().getLocation().getGeoPoint());
			}

			screen.showBounds(new MapPolylineOptions().animated(true)
					.bearing(0f).tilt(0f)
					.points(points.toArray(
							new de.talnolor.data.GeoPoint[points.size()])));
		}
	}

	final void disableResumeButton() {
		resumeButton.setEnabled(false);
	}
}
