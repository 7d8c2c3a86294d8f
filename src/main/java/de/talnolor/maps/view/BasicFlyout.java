/*
 * Hosts a map flyout in a sliding-up panel and rebuilds the panel's single white box whenever it
 * expands or collapses. Expanding or collapsing first tells the flyout, then changes the panel
 * state, then refills the box with the flyout's header, its content while expanded, and its button
 * bar, in that order.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.talnolor.maps.flyout.MapFlyout;

/**
 * The panel at the bottom of a map screen that shows a MapFlyout: header and button bar, and the
 * content while expanded. A tap on the header expands or collapses it.
 */
public class BasicFlyout extends SlidingUpPanelLayout {
    public interface FlyoutStateListener {
        void onFlyoutStateChanged();
    }

    FlyoutStateListener listener;
    private MapFlyout flyout;
    private final LinearLayout box;

    public BasicFlyout(Context context) {
        super(context);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        addView(box);
        setPanelSlideListener(new FlyoutPanelListener(this));
    }

    public void setListener(FlyoutStateListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the flyout (null: none), collapsed.
     */
    public void setFlyout(MapFlyout flyout) {
        this.flyout = flyout;
        // Collapsing also rebuilds the box, so the new flyout's views replace the old ones.
        collapsePanel();
    }

    @Override
    public boolean expandPanel() {
        if (flyout != null) {
            flyout.expand();
        }
        super.expandPanel();
        // Runs after the state change, since rebuild reads isPanelExpanded to decide whether to
        // add the content view.
        rebuild();
        return true;
    }

    @Override
    public boolean collapsePanel() {
        if (flyout != null) {
            flyout.collapse();
        }
        super.collapsePanel();
        rebuild();
        return true;
    }

    private void rebuild() {
        box.removeAllViews();
        setVisibility(flyout == null ? GONE : VISIBLE);
        if (flyout == null) {
            return;
        }
        View header = flyout.getHeaderView();
        for (View part : new View[]{header, isPanelExpanded() ? flyout.getContentView() : null, flyout.getButtonBarView()}) {
            if (part != null) {
                // A view can have only one parent, so each part is taken from wherever it was
                // before being added.
                if (part.getParent() instanceof ViewGroup) {
                    ((ViewGroup) part.getParent()).removeView(part);
                }
                box.addView(part);
            }
        }
        if (header != null) {
            // The listener is set anew on each rebuild and toggles by the current panel state.
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPanelExpanded()) {
                        collapsePanel();
                    } else {
                        expandPanel();
                    }
                }
            });
        }
    }
}
