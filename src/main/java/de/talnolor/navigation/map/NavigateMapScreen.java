package de.talnolor.navigation.map;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Connection;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view.BasicMapFooterView;
import de.talnolor.maps.view.BasicMapHeaderView;
import de.talnolor.nav.Screen;

/**
 * Map screen that shows a NavigateMapContent with navigation cards and a details action.
 */
public class NavigateMapScreen extends BasicMapScreen {
	private NavigateActionHandler actions;

	/**
	 * Sets up the map screen with the connection currently held by the
	 * navigation manager.
	 * 
	 * @param app an app context to work on
	 * @param caller the object displaying this screen
	 */
	public NavigateMapScreen(AppContext app, Screen caller) {
		// This uses the navigation manager's connection with selectNext set. The content itself
		// keeps following the navigator.
		this(app, caller, app.getActivity().getNavigationState().getConnection(), true);
	}

	/**
	 * Sets up the map screen with the given connection.
	 * 
	 * @param app an app context to work on
	 * @param caller the object displaying this screen
	 * @param conn connection to be shown
	 */
	public NavigateMapScreen(AppContext app, Screen caller, Connection conn) {
		this(app, caller, conn, false);
	}

	/* shared code */
	private NavigateMapScreen(AppContext app, Screen caller, Connection conn,
			boolean selectNext) {
		// The content is created from the app context. attachApp runs in the public constructor
		// below.
		this(null, app, caller, new NavigateMapContent(app.getContext()), null,
                null);

		setupScreen();
		actions = new NavigateActionHandler(this, appContext, this, caller);
		setScreenEventListener(actions);
		setTitle(getContext().getString(R.string.haf_details_navigate));

		if (conn != null) {
			// Without selectNext, the connection is set on the content, which then stops following
			// the navigator.
			if (!selectNext) {
				((NavigateMapContent) content).setConnection(conn);
			}
			// With selectNext, the connection is only drawn as a map layer.
			if (selectNext) {
				addOverlay(createConnectionLayer(conn), false);
			}
		}
	}

    public NavigateMapScreen(@Nullable String title, AppContext app,
                             Screen caller,
            NavigateMapContent content,
            BasicMapHeaderView header,
            BasicMapFooterView footer) {
        super(title, app, caller, content, header, footer);
        // attachApp sets the navigator, which the listeners and the button handling of the content
        // use.
        content.attachApp(appContext);
    }

	/**
	 * Strips the margins of the map content and reserves room for the card.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Strip all margins!
		ViewGroup.LayoutParams params = content.getLayoutParams();
		if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
		}
		content.setTag(null);
		// Bottom padding for the collapsed card and its indicator.
		Resources res = getContext().getResources();
		// This is the same card and indicator height that NavigateMapContent adds to the default
		// content's bottom padding. For example, 120 + 8 px gives 128 px.
		int card_height = res.getDimensionPixelSize(
				R.dimen.haf_navigate_card_collapsed_height_default)
				+ res.getDimensionPixelSize(
						R.dimen.haf_navigate_card_indicator_height);

		setMapPadding(0, 0, 0, card_height);

		return view;
	}

	@Override
	public boolean supportsNavigation() {
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();

		// This runs on every start and re-enables the details button after a click disabled it.
		if (actions != null) {
			actions.addDetailsAction();
		}
	}

	public void updateConnection(Connection conn) {
		((NavigateMapContent) content).setConnection(conn);
	}
}
