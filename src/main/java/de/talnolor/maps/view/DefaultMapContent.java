package de.talnolor.maps.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.maps.request.MapRequest;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.MapPresenter;
import de.talnolor.maps.state.MapViewState;

import java.lang.ref.WeakReference;

/**
 * The default controls over a map: back, the list flyout, the map options and the live-map
 * toggle.
 */
public class DefaultMapContent extends BasicMapContent {
    WeakReference<BasicMapScreen> screenRef;
    WeakReference<MapPresenter> presenterRef;
    private final DefaultMapContentToggle toggle;
    private final LiveMapButton liveMapButton;
    private MapView registeredOn;

    public DefaultMapContent(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button back = new Button(context);
        back.setText(R.string.haf_map_back);
        back.setOnClickListener(new DefaultMapContentBackClickListener(this));
        bar.addView(back);
        Button list = new Button(context);
        list.setText(R.string.haf_map_list);
        list.setOnClickListener(new DefaultMapContentFlyoutClickListener(this));
        bar.addView(list);
        toggle = new DefaultMapContentToggle(context);
        bar.addView(toggle);
        liveMapButton = new LiveMapButton(context);
        bar.addView(liveMapButton);
        final DefaultMapContentDialog arDialog = new DefaultMapContentDialog(context);
        Button ar = new Button(context);
        ar.setText(R.string.haf_map_ar);
        ar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                arDialog.showDialog();
            }
        });
        bar.addView(ar);
        bar.setId(R.id.map_content_bar);
        addView(bar);
        LayoutParams dialogParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialogParams.addRule(BELOW, R.id.map_content_bar);
        addView(arDialog, dialogParams);
    }

    @Override
    public void attachScreen(BasicMapScreen screen, MapViewState state, MapRequest request) {
        screenRef = new WeakReference<>(screen);
        presenterRef = new WeakReference<MapPresenter>(screen);
        toggle.attach(screen);
        liveMapButton.attach(screen);
        MapView mapView = screen.getMapView();
        if (mapView != null && mapView != registeredOn) {
            registeredOn = mapView;
            mapView.addMapStateListener(new MapStateScreenListener(screen));
        }
    }
}
