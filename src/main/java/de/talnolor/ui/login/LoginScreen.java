package de.talnolor.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;

/**
 * Stand-in for the sign-in screen: the sign-in service is not part of this build, so the screen says that signing in
 * is not available.
 */
public class LoginScreen extends Screen {

    public LoginScreen(AppContext appContext) {
        super(appContext);
        setTitle(R.string.haf_nav_title_login);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.haf_takemethere_icon_size) / 4;
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.haf_login_unavailable);
        return text;
    }
}
