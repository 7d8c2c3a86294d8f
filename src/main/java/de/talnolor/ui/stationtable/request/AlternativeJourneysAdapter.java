/*
 * Lets the user view, pick or clear the single direction location of a station board request. The
 * constructor takes the request from the provider and wires the OK button, and onCreateView builds
 * a vertical layout with a tappable direction line and a reset button. Tapping the line opens an
 * input screen whose pick comes back through onResult. Both onResult and reset write into the same
 * request object and then redraw the line through updateDirection. OK passes that request to the
 * parent only when the parent is a StationMapListener, then leaves the screen.
 */
package de.talnolor.ui.stationtable.request;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.data.request.stationtable.SearchRequestProvider;
import de.talnolor.input.datetime.StationMapListener;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.utils.ScreenEventListener;

/**
 * The options screen of the station board request: the direction the departures must run to. "OK" hands the
 * changed request to the request form; back drops the changes.
 */
public class AlternativeJourneysAdapter extends Screen implements ResultCallback {

    private final Screen parent;
    private final JourneyRequest request;
    private final ScreenButton okButton;
    private TextView directionView;

    public AlternativeJourneysAdapter(AppContext appContext, Screen parent, SearchRequestProvider provider) {
        super(appContext);
        this.parent = parent;
        // The cast assumes the provider holds a JourneyRequest; any other kind throws
        // ClassCastException here. All edits on this screen go to the object returned here.
        this.request = (JourneyRequest) provider.getSearchRequest();
        setTitle(R.string.haf_options);
        okButton = new ScreenButton(appContext.getContext().getString(android.R.string.ok), ScreenButton.TYPE_OK, 1);
        addButton(okButton);
        setScreenEventListener(new ScreenEventListener(appContext, this, parent) {
            @Override
            public void onButtonClick(ScreenButton button, Screen screen) {
                // Only OK under a parent that accepts a request hands it over. Every other button,
                // and OK under any other parent, falls to the listener's default handling.
                if (button == okButton && AlternativeJourneysAdapter.this.parent instanceof StationMapListener) {
                    ((StationMapListener) AlternativeJourneysAdapter.this.parent).setRequest(request);
                    goBack();
                } else {
                    super.onButtonClick(button, screen);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 8 dp converted to pixels with the screen density, so density 2.0 gives 16 px. The cast
        // truncates, so density 1.33 gives 10.64 and then 10.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        directionView = new TextView(getContext());
        directionView.setPadding(padding, padding, padding, padding);
        directionView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.haf_list_item_height));
        directionView.setGravity(Gravity.CENTER_VERTICAL);
        directionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is both the parent and the result callback of the input screen, so
                // the chosen location arrives in onResult.
                InputScreen input = new InputScreen(appContext, AlternativeJourneysAdapter.this, AlternativeJourneysAdapter.this, 300)
                        .setLocationTypes(new int[]{1}).setShowCurrentPosition(false);
                appContext.getActivity().showScreenWithMode(input, AlternativeJourneysAdapter.this, 7);
            }
        });
        content.addView(directionView);
        Button reset = new Button(getContext());
        reset.setText(R.string.haf_options_reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null makes updateDirection show the "any direction" text.
                request.setDirectionLocations(null);
                updateDirection();
            }
        });
        content.addView(reset);
        updateDirection();
        return content;
    }

    private void updateDirection() {
        // Before onCreateView has built the view there is nothing to write to. The request still
        // holds the value, and the call at the end of onCreateView shows it.
        if (directionView == null) return;
        Location[] directions = request.getDirectionLocations();
        // A null array and an empty array both mean no direction. Otherwise only the first
        // location's name is shown, so a request with two directions displays only the first.
        String name = directions == null || directions.length == 0 ? getString(R.string.haf_direction_any) : directions[0].getName();
        directionView.setText(getString(R.string.haf_direction_description, name));
    }

    /** The direction picked in the input screen. */
    @Override
    public void onResult(Location location, int requestCode) {
        // A null result clears the direction. Otherwise the request holds exactly this one
        // location, replacing any earlier ones.
        request.setDirectionLocations(location == null ? null : new Location[]{location});
        updateDirection();
    }
}
