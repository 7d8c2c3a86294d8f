package de.talnolor.maps.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.maps.listener.QuickSelectionListener;
import de.talnolor.maps.request.MapRequest;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.MapPresenter;
import de.talnolor.maps.state.MapViewState;
import de.talnolor.ui.view.ArrowView;

import java.lang.ref.WeakReference;

/**
 * The default controls over a map: back, the list flyout, the map options, the live-map toggle,
 * the compass (while the map is turned or tilted), zoom and my position, the map modes (when the map has some),
 * augmented reality (when the map enables it) and the quick selection shortcuts.
 */
public class DefaultMapContent extends BasicMapContent {
    WeakReference<BasicMapScreen> screenRef;
    WeakReference<MapPresenter> presenterRef;
    private final DefaultMapContentToggle toggle;
    private final LiveMapButton liveMapButton;
    private final LinearLayout bar;
    private final Button ar;
    private final MobilityMapShortcutView shortcuts;
    private final ArrowView compass;
    private MapView registeredOn;
    private ModeImageButton modeButton;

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
        compass = new ArrowView(context, null);
        bar.addView(compass);
        final DefaultMapContentDialog arDialog = new DefaultMapContentDialog(context);
        ar = new Button(context);
        ar.setText(R.string.haf_map_ar);
        ar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                arDialog.showDialog();
            }
        });
        bar.addView(ar);
        this.bar = bar;
        HorizontalScrollView barScroll = new HorizontalScrollView(context);
        barScroll.setId(R.id.map_content_bar);
        barScroll.addView(bar);
        addView(barScroll);
        LayoutParams dialogParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialogParams.addRule(BELOW, R.id.map_content_bar);
        addView(arDialog, dialogParams);
        LinearLayout zoom = new LinearLayout(context);
        zoom.setOrientation(LinearLayout.VERTICAL);
        int[] labels = {R.string.haf_map_zoom_in, R.string.haf_map_zoom_out, R.string.haf_descr_map_current_position};
        for (int i = 0; i < labels.length; i++) {
            final int control = i;
            Button button = new Button(context);
            button.setText(labels[i]);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasicMapScreen screen = screenRef != null ? screenRef.get() : null;
                    if (screen != null && control < 2) {
                        screen.zoomBy(control == 0 ? 1 : -1);
                    } else if (screen != null) {
                        screen.showCurrentPosition();
                    }
                }
            });
            zoom.addView(button);
        }
        LayoutParams zoomParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        zoomParams.addRule(ALIGN_PARENT_RIGHT);
        zoomParams.addRule(BELOW, R.id.map_content_bar);
        zoom.setId(R.id.map_zoom_column);
        addView(zoom, zoomParams);
        shortcuts = new MobilityMapShortcutView(context);
        LayoutParams shortcutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        shortcutParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(shortcuts, shortcutParams);
    }

    @Override
    public void attachScreen(BasicMapScreen screen, MapViewState state, MapRequest request) {
        screenRef = new WeakReference<>(screen);
        presenterRef = new WeakReference<MapPresenter>(screen);
        toggle.attach(screen);
        liveMapButton.attach(screen);
        MapView mapView = screen.getMapView();
        ar.setVisibility(Boolean.TRUE.equals(screen.getSettings().getMap().getAugmentedRealityEnabled()) ? VISIBLE : GONE);
        if (mapView != null && mapView != registeredOn) {
            registeredOn = mapView;
            mapView.addMapStateListener(new MapStateScreenListener(screen));
            mapView.addMapPositionListener(new ArrowOrientationListener(screen, compass));
            shortcuts.bind(screen);
            screen.getControls().addQuickSelectionListener(new QuickSelectionListener() {
                @Override
                public void onQuickSelectionChanged(String reason) {
                    liveMapButton.refresh();
                }
            });
            if (modeButton != null) {
                bar.removeView(modeButton);
                modeButton = null;
            }
            if (!screen.getSettings().getMap().getModes().isEmpty()) {
                modeButton = new ModeImageButton(getContext(), screen.getControls(), screen.getSettings().getMap(), mapView);
                bar.addView(modeButton);
            }
        }
    }
}
