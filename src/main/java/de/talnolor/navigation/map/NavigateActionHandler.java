/*
 * Handles the buttons of the navigation map screen. It adds a details button that opens the
 * connection details of the shown connection, and passes every other button to the base listener.
 */
package de.talnolor.navigation.map;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.utils.ScreenEventListener;

class NavigateActionHandler extends ScreenEventListener {
	final NavigateMapScreen screen;
	private Screen screenContext;
	private final ScreenButton detailsAction;

	NavigateActionHandler(NavigateMapScreen scr,
			AppContext app, Screen parent, Screen caller) {
		super(app, parent, caller);
		screen = scr;

		// The button is created once and kept, so onButtonClick can recognise it by identity.
		detailsAction = new ScreenButton(
				screen.getContext().getString(R.string
						.haf_navigation_action_details),
				ScreenButton.TYPE_ACTION,
				1);
		// The caller is kept as the calling screen handed to the details fragment.
		screenContext = caller;
	}

	public void addDetailsAction() {
		// NavigateMapScreen calls this from onStart, so returning to the screen re-enables a
		// button that an earlier click disabled.
		detailsAction.setEnabled(true);

		// When the screen has a header view, the button is enabled but not added.
		if (screen.getHeaderView() != null) {
			return;
		}

		if (screen.content instanceof NavigateMapContent) {
			detailsAction.setIcon(R.drawable.haf_action_connection);
			screen.addButton(detailsAction);
		}
	}

	@Override
	public void onButtonClick(ScreenButton btn, Screen caller) {
		if (btn == detailsAction
				&& screen.content instanceof NavigateMapContent) {
			// don't allow double clicks
			detailsAction.setEnabled(false);
			// don't use new connection, but pass connection as reference!
			screen.appContext.getActivity().showScreenWithMode(
					new ConnectionDetailsFragment(
							screen.appContext,
							screenContext,
							((NavigateMapContent) screen.content).getConnection(),
							null, null, false), screen,
					9);
		} else {
			super.onButtonClick(btn, caller);
		}
	}
}
