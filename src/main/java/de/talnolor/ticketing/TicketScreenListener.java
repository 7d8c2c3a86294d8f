package de.talnolor.ticketing;

import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

/**
 * Screen Listener for the TicketList view
 */
class TicketScreenListener extends ScreenEventListener {

	final TicketListScreen screen;
	private ScreenButton key = new ScreenButton(
		"",
		ScreenButton.TYPE_BACK,
		1);

	/**
	 * Constructor
	 * 
	 * @param screen
	 *            The connected ticket screen
	 */
	public TicketScreenListener(final TicketListScreen screen) {
		super(screen.appContext, screen);
		this.screen = screen;
		this.screen.addButton(this.key);
	}

	/**
	 * Handles events from the screen
	 * 
	 * @param but
	 *            The button that was triggered
	 * @param scr
	 *            The screen that triggers the event 
	 */
	@Override
	public void onButtonClick(
		ScreenButton but,
		Screen scr) {
		// The back button is handled here and never reaches the base class. Every other button
		// goes to the base handling.
		if (but == this.key) {
			this.screen.appContext.getActivity().showScreenWithMode(null, this.screen, 9);
		} else {
			super.onButtonClick(but, scr);
		}
	}
}
