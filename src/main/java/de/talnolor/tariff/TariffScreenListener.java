package de.talnolor.tariff;

import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

/**
 * Adds a back button to the tariff screen and returns to the parent screen given at construction
 * when that button is pressed.
 */
class TariffScreenListener extends ScreenEventListener {

    final TariffScreen owner;
    private final ScreenButton button = new ScreenButton(
            "",
            ScreenButton.TYPE_BACK,
            1);

    private Screen screen = null;

    /**
     * Construct a new TariffScreenListener for a screen
     * @param ts The tariff screen to get events from
     * @param parent The parent screen
     */
    public TariffScreenListener(TariffScreen ts, Screen parent) {
        super(ts.appContext, ts, parent);
        owner = ts;
        screen = parent;
        ts.addButton(button);
    }

    @Override
    public void onButtonClick(ScreenButton but, Screen scr) {
        // Base handling runs first for every button, the back button included.
        super.onButtonClick(but, scr);
        if (but == button) {
            owner.appContext.getActivity().showScreenWithMode(screen, screen, 9);
        }
    }
}
