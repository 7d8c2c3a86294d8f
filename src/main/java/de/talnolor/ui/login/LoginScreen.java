/*
 * Builds its views in code: a message line, a line naming the signed-in account, a form with user
 * name, password, sign-in and register buttons, and a log out button. update() switches between
 * the form and the account view according to LoginClient's current user. It runs after the views
 * are built, after the background refresh in onShow, and after each sign-in attempt. Server calls
 * run on new threads, and their results come back through AndroidUtils.runOnMainThread before any
 * view is touched.
 */
package de.talnolor.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.cloud.LoginClient;
import de.talnolor.cloud.status.LoginResult;
import de.talnolor.nav.Screen;
import de.talnolor.ui.dialog.LogoutDialog;
import de.talnolor.utils.AndroidUtils;

/**
 * The account screen: signs in or registers with user name and password at the cloud server
 * (LoginClient); while signed in it names the user and offers to log out. Each time it shows, a
 * stored login is checked with the server.
 */
public class LoginScreen extends Screen {

    /**
     * Shows validation errors and the outcome of the last sign-in or registration.
     */
    private TextView message;
    private TextView account;
    /**
     * Holds the fields and both buttons, which are hidden together while a user is signed in.
     */
    private View form;
    private Button logout;
    private EditText user;
    private EditText password;

    public LoginScreen(AppContext appContext) {
        super(appContext);
        setTitle(R.string.haf_nav_title_login);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A quarter of the icon dimension, e.g. an icon size of 48 px gives 12 px padding on each
        // side.
        int padding = getResources().getDimensionPixelSize(R.dimen.haf_takemethere_icon_size) / 4;
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        message = new TextView(getContext());
        account = new TextView(getContext());
        LinearLayout fields = new LinearLayout(getContext());
        fields.setOrientation(LinearLayout.VERTICAL);
        user = new EditText(getContext());
        user.setHint(R.string.haf_hint_username);
        user.setSingleLine();
        password = new EditText(getContext());
        password.setHint(R.string.haf_hint_password);
        // Masks the typed characters.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fields.addView(user);
        fields.addView(password);
        // Both buttons share signIn; the flag picks login or registration.
        fields.addView(button(R.string.haf_login, false));
        fields.addView(button(R.string.haf_register, true));
        form = fields;
        logout = new Button(getContext());
        logout.setText(R.string.haf_nav_title_logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LogoutDialog(getContext()).show();
            }
        });
        content.addView(message);
        content.addView(account);
        content.addView(form);
        content.addView(logout);
        update();
        return content;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Only a stored login is refreshed; with nobody signed in there is nothing to check.
        if (LoginClient.getUser() != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread because it contacts the server; update then runs on
                    // the main thread because it changes views.
                    LoginClient.refresh();
                    AndroidUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            update();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Shows the form while nobody is signed in (without the message of an earlier sign-in), the
     * user and the log out button otherwise.
     */
    public void update() {
        // account stays null until onCreateView has run, so calls before that do nothing.
        if (account == null) {
            return;
        }
        String name = LoginClient.getUser();
        if (name == null) {
            // The text is cleared only when nobody is signed in, so the success message stays
            // visible after a successful sign-in.
            message.setText("");
        }
        account.setText(name == null ? "" : getContext().getString(R.string.haf_login_signed_in, name));
        account.setVisibility(name == null ? View.GONE : View.VISIBLE);
        form.setVisibility(name == null ? View.VISIBLE : View.GONE);
        logout.setVisibility(name == null ? View.GONE : View.VISIBLE);
    }

    private Button button(int text, final boolean register) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn(register);
            }
        });
        return button;
    }

    private void signIn(final boolean register) {
        // The user name is trimmed but the password is taken as typed, so spaces in a password
        // count.
        final String name = user.getText().toString().trim();
        final String passwd = password.getText().toString();
        if (name.isEmpty() || passwd.isEmpty()) {
            // When both fields are empty, the user name error is the one shown.
            message.setText(name.isEmpty() ? R.string.haf_error_username_empty : R.string.haf_error_password_empty);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result only supplies the failure detail; whether sign-in worked is read from
                // LoginClient.getUser afterwards.
                final LoginResult result = register ? LoginClient.register(name, passwd) : LoginClient.login(name, passwd);
                AndroidUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // update must come first: on failure it clears the message, so running it
                        // after the failure text is set would wipe that text.
                        update();
                        if (LoginClient.getUser() != null) {
                            message.setText(R.string.haf_message_login_successful);
                            // Only the password is cleared; the user name stays for another try.
                            password.setText("");
                        } else {
                            String failed = getContext().getString(R.string.haf_message_login_failed);
                            // With a result message X, the line reads the failed text followed by
                            // " (X)"; without a result message, only the failed text is shown.
                            message.setText(result.getMessage() == null ? failed : failed + " (" + result.getMessage() + ")");
                        }
                    }
                });
            }
        }).start();
    }
}
