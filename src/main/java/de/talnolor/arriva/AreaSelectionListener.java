package de.talnolor.arriva;

import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

/**
 * Adds a back button to the area selection screen.
 */
class AreaSelectionListener extends ScreenEventListener{

	final AreaSelectionScreen areaScreen;
	
	private final ScreenButton selectionEvent = new ScreenButton("",
			ScreenButton.BACK, 1 );
	
	public AreaSelectionListener(AreaSelectionScreen screen)
	{
		super(screen.AppHolder, screen);
		this.areaScreen = screen;
		screen.addCommand(this.selectionEvent);
	}
	
	@Override
	public void onCommand(ScreenButton button, Screen screen) {
		super.onCommand(button, screen);
		
		if (button == selectionEvent) {
			// Back calls navigate with no target screen, passing the area screen as the one being
			// left.
			areaScreen.AppHolder.getActivity().navigate(null, areaScreen, 9);
		} 
	}
}
