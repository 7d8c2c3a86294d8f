package de.talnolor.arriva;

import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

/**
 * Adds a back button to the contact screen.
 */
class ContactScreenListener extends ScreenEventListener{

	final ContactScreen contactScreen;
	
	private final ScreenButton selectionEvent = new ScreenButton("",
			ScreenButton.BACK, 1 );
	
	public ContactScreenListener(ContactScreen screen)
	{
		super(screen.AppHolder, screen);
		this.contactScreen = screen;
		screen.addCommand(this.selectionEvent);
	}
	
	@Override
	public void onCommand(ScreenButton button, Screen screen) {
		super.onCommand(button, screen);
		
		if (button == selectionEvent) {
			// Back returns to the screen that opened this one.
			this.contactScreen.AppHolder.getActivity().navigate(this.contactScreen.parentScreen, this.contactScreen, 9);
		} 
	}
}
