// Stand-in for the update library's activity de.talnolor.updater.MainActivity, outside code that no
// registry serves: the app starts it from the drawer's "updatemanager" entry and when it quits for an
// update. It says that no update is available and closes on a tap.
package de.talnolor.updater;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.haf_updater_none);
        text.setPadding(32, 32, 32, 32);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(text);
    }
}
