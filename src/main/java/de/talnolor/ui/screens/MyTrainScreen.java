package de.talnolor.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;

/**
 * The "my train" section of the menu. No train source is part of the first commit, so it shows that no train is
 * followed.
 */
public class MyTrainScreen extends Screen {

    public MyTrainScreen(AppContext appContext) {
        super(appContext);
        setTitle(R.string.haf_nav_title_mytrain);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.haf_takemethere_icon_size) / 4;
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.haf_my_train_no_train_selected);
        return text;
    }
}
