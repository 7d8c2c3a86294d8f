package de.talnolor.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * The search button of a request form; a tap starts the search and tells whether the button had the focus.
 */
public class OnlineOfflineSearchButton extends AppCompatButton {

    public OnlineOfflineSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSearchListener(final FocusChangeCallback listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSearch(v, v.hasFocus());
            }
        });
    }
}
