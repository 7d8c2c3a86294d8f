/*
 * Adds a back-type button to the contact screen. When that exact button is clicked, asks the
 * activity to show the stored parent screen with mode 9, passing the contact screen as the second
 * argument.
 */
package de.talnolor.arriva;

import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

class ContactScreenListener extends ScreenEventListener{

	final ContactScreen contactScreen;
	
	/**
	 * Matched by identity in onButtonClick, so other buttons reach only the base class handling.
	 */
	private final ScreenButton selectionEvent = new ScreenButton("",
			ScreenButton.TYPE_BACK, 1 );
	
	public ContactScreenListener(ContactScreen screen)
	{
		super(screen.appContext, screen);
		this.contactScreen = screen;
		screen.addButton(this.selectionEvent);
	}
	
	@Override
	public void onButtonClick(ScreenButton button, Screen screen) {
		super.onButtonClick(button, screen);
		
		if (button == selectionEvent) {
			this.contactScreen.appContext.getActivity().showScreenWithMode(this.contactScreen.parentScreen, this.contactScreen, 9);
		} 
	}
}
