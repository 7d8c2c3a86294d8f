/*
 * Frame layout that fills itself from a fixed overlay layout and lets callers set its message
 * text.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

public class LoadingOverlay extends FrameLayout {

    public LoadingOverlay(@NonNull Context context) {
        super(context);
        // Every constructor inflates the layout, so the overlay has its content whether it is
        // created in code or from XML.
        inflateView();
    }

    public LoadingOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public LoadingOverlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    private void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated views become children of this frame.
        inflater.inflate(R.layout.haf_overlay_loading, this, true);
    }

    public void setText(@NonNull String text) {
        TextView tv = (TextView) findViewById(R.id.overlay_loading_text);
        // Does nothing when the inflated layout has no text view with this id.
        if (tv != null) {
            tv.setText(text);
        }
    }
}
