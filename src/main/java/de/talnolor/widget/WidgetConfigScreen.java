package de.talnolor.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.storage.PreferenceManager;

/**
 * Set-up of a new home screen widget: the user picks which part of the app (one of the tabs) it
 * shows; the choice waits in "widgetdata" for the widget's first update, then the set-up ends.
 */
public class WidgetConfigScreen extends Screen {
    private final Runnable done;
    private final String[] tabs;

    public WidgetConfigScreen(AppContext app, Runnable done, String[] tabs) {
        super(app);
        this.done = done;
        this.tabs = tabs;
        setTitle(app.getContext().getString(R.string.haf_widget_config_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String tab : tabs) {
            Button choice = new Button(inflater.getContext());
            choice.setText("STATIONTABLE".equals(tab) ? R.string.haf_widget_title_station : R.string.haf_widget_title_connection);
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceManager.getStore("widgetdata").put(NavigateItemCallbacks.PENDING, tab);
                    done.run();
                }
            });
            list.addView(choice);
        }
        return list;
    }
}
