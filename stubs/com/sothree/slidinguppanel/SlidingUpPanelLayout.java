// Stand-in for the SlidingUpPanelLayout library (com.sothree.slidinguppanel), which is not served
// here: a frame whose panel is collapsed, expanded or anchored, telling a PanelSlideListener of
// each change. It does not animate or track drags.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {
    public interface PanelSlideListener {
        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);
    }

    private PanelSlideListener listener;
    private boolean expanded;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    public boolean isPanelExpanded() {
        return expanded;
    }

    public boolean expandPanel() {
        expanded = true;
        if (listener != null) {
            listener.onPanelExpanded(this);
        }
        return true;
    }

    public boolean collapsePanel() {
        expanded = false;
        if (listener != null) {
            listener.onPanelCollapsed(this);
        }
        return true;
    }
}
