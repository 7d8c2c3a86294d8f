/*
 * Supplies the request form's action bar buttons and handles their clicks. The constructor creates
 * four buttons. It always registers the back button, registers one of the two clear buttons or
 * none depending on settings, and registers the options button unless options are hidden or shown
 * inside the form. onButtonClick tells the buttons apart only by object identity.
 */
package de.talnolor.ui.stationtable.request;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

class QuickInputActions extends ScreenEventListener {

    StationTableRequestFragment fragment;
    private ScreenButton inputAction;
    private ScreenButton clearInputAction;
    private ScreenButton resetInputAction;
    private ScreenButton optionsAction;

    public QuickInputActions(StationTableRequestFragment fragment) {
        super(fragment.appContext, fragment);
        inputAction = new ScreenButton("", ScreenButton.TYPE_BACK, 1);
        clearInputAction = new ScreenButton(fragment.appContext.getContext().getString(R.string.haf_action_clear_input), ScreenButton.TYPE_CLEAR, 9);
        // Has the same label and type as clearInputAction. Only object identity decides whether a
        // click clears the whole request or resets just station, direction and time.
        resetInputAction = new ScreenButton(fragment.appContext.getContext().getString(R.string.haf_action_clear_input), ScreenButton.TYPE_CLEAR, 9);
        optionsAction = new ScreenButton(fragment.appContext.getContext().getString(R.string.haf_options), ScreenButton.TYPE_SETTINGS, 1);
        this.fragment = fragment;

        fragment.addButton(inputAction);
        // Both settings default to on. With resetting enabled, RESET_INPUT_COMPLETE chooses full
        // clearing over the partial reset.
        if (AppSettings.getInstance().getBoolean("STATIONTABLE_REQUEST_RESET_INPUT", true)) {
            if (AppSettings.getInstance().getBoolean("RESET_INPUT_COMPLETE", true)) {
                fragment.addButton(clearInputAction);
            } else {
                fragment.addButton(resetInputAction);
            }
        }
        if (!AppSettings.getInstance().hideRequestOptions() && !AppSettings.getInstance().getBoolean("REQUEST_OPTIONS_IN_SCREEN", false)) {
            fragment.addButton(optionsAction);
            optionsAction.setIcon(R.drawable.haf_action_settings);
        }
    }

    /** The back key is the form's back button, so that it first collapses an expanded map. */
    @Override
    public void onBackPressed() {
        onButtonClick(inputAction, fragment);
    }

    @Override
    public void onButtonClick(ScreenButton button, Screen screen) {
        // The superclass handling runs first for every button. The identity checks below add the
        // form-specific actions.
        super.onButtonClick(button, screen);
        if (button == inputAction) {
            // An expanded map is collapsed first. Only when no map is expanded does back leave the
            // form, through showScreenWithMode with a null screen.
            if (fragment.mapFragment != null && fragment.mapFragment.isExpanded()) {
                fragment.mapFragment.setExpanded(false);
            } else {
                fragment.appContext.getActivity().showScreenWithMode(null, fragment, 9);
            }
        } else if (button == clearInputAction) {
            // A new request with no location and no time also drops all options. setRequest
            // already refreshes once the view exists; this call refreshes in any case.
            JourneyRequest request = new JourneyRequest(null, null, true);
            fragment.setRequest(request);
            fragment.refreshAll();
        } else if (button == resetInputAction) {
            // Keeps the options. It clears only the station, sets departures and clears the time
            // on the current request's controls, then redraws.
            fragment.stationInputHelper.setLocation(null, 100);
            fragment.departureSelector.setDeparture(true);
            fragment.dateTimeSelector.setDateTime(null);
            fragment.refreshAll();
        } else if (button == optionsAction) {
            // Opens the same screen as the fragment's showOptionsScreen, but does not post an
            // options summary update afterwards.
            AlternativeJourneysAdapter alternativeJourneysAdapter = new AlternativeJourneysAdapter(fragment.appContext, fragment, fragment);
            fragment.appContext.getActivity().showScreenWithMode(alternativeJourneysAdapter, fragment, 7);
        }
    }
}
