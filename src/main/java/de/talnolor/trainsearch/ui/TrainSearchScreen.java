package de.talnolor.trainsearch.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.request.trainsearch.TrainSearchRequest;
import de.talnolor.nav.Screen;
import de.talnolor.utils.ScreenEventListener;

/**
 * The train search section: shows the train number that was asked for (e.g. by a link). The first commit holds no
 * train search request handling, so no result list is loaded.
 */
public class TrainSearchScreen extends Screen {

    private TrainSearchRequest request;
    private TextView text;

    public TrainSearchScreen(AppContext appContext, Screen parent) {
        super(appContext);
        setTitle(R.string.haf_nav_title_trainsearch);
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
    }

    public void setRequest(TrainSearchRequest request) {
        this.request = request;
        if (text != null) update();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.haf_takemethere_icon_size) / 4;
        text.setPadding(padding, padding, padding, padding);
        update();
        return text;
    }

    private void update() {
        text.setText(request == null || request.getTrainNumber() == null ? getString(R.string.haf_trainsearch_hint)
                : getString(R.string.haf_trainsearch_train, request.getTrainNumber()));
    }
}
