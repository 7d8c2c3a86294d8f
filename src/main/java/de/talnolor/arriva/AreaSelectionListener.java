/*
 * Adds a back-type button to the area screen. When that exact button is clicked, asks the activity
 * to show the screen with mode 9, passing null and the area screen.
 */
package de.talnolor.arriva;

import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

class AreaSelectionListener extends ScreenEventListener{

	final AreaSelectionScreen areaScreen;
	
	/**
	 * Matched by identity in onButtonClick, so only this instance triggers the mode 9 call.
	 */
	private final ScreenButton selectionEvent = new ScreenButton("",
			ScreenButton.TYPE_BACK, 1 );
	
	public AreaSelectionListener(AreaSelectionScreen screen)
	{
		super(screen.appContext, screen);
		this.areaScreen = screen;
		screen.addButton(this.selectionEvent);
	}
	
	@Override
	public void onButtonClick(ScreenButton button, Screen screen) {
		super.onButtonClick(button, screen);
		
		if (button == selectionEvent) {
			areaScreen.appContext.getActivity().showScreenWithMode(null, areaScreen, 9);
		} 
	}
}
