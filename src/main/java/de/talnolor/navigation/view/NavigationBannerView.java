/*
 * Text view that follows a navigation manager as its listener and shows the banner text for the
 * current section and delay. update() decides visibility from three things: the screen's visible
 * flag, a manager being set, and that manager having a current section. It runs on every event,
 * section change, manager swap and visibility change.
 */
package de.talnolor.navigation.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.app.AppContext;
import de.talnolor.navigation.NavigationHelper;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.navigation.manager.NavigationEvent;
import de.talnolor.navigation.manager.NavigationListener;

/**
 * Banner above the screens that shows the current instruction of a running navigation; a tap
 * opens the navigation map.
 */
public class NavigationBannerView extends AppCompatTextView implements NavigationListener, View.OnClickListener {

    private AppContext appContext;

    private AbstractNavigationManager manager;

    private boolean visible = true;

    public NavigationBannerView(Context context) {
        this(context, null);
    }

    public NavigationBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // No manager is set yet, so this first update hides the banner.
        update();
    }

    public void setAppContext(AppContext appContext) {
        this.appContext = appContext;
    }

    public void setNavigationManager(AbstractNavigationManager manager) {
        // The old manager is released first so it no longer drives this view.
        if (this.manager != null) {
            this.manager.removeListener(this);
        }
        this.manager = manager;
        if (manager != null) {
            manager.addListener(this);
        }
        update();
    }

    /**
     * Stops following the navigation when the given app goes away.
     */
    public void detach(AppContext app) {
        // Compared by identity, so only the same app context given to setAppContext detaches the
        // banner.
        if (app == appContext && manager != null) {
            manager.removeListener(this);
        }
    }

    /**
     * Lets a screen hide the banner; it shows only while a navigation has a current section.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        update();
    }

    @Override
    public void onNavigationEvent(NavigationEvent event) {
        update();
    }

    @Override
    public void onSectionChanged(int from, int to) {
        update();
    }

    private void update() {
        boolean show = visible && manager != null && manager.hasCurrentSection();
        if (show) {
            // The text is set only while the banner is shown; a hidden banner keeps its last text.
            setText(NavigationHelper.getBannerText(getContext(), manager.getConnection(),
                    manager.getCurrentIndex(), manager.getDelay()));
        }
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        if (appContext != null) {
            Context context = appContext.getContext();
            // The intent targets the class of the activity the app context currently holds, so
            // that activity receives the SHOW_NAVIGATION action.
            context.startActivity(new Intent("de.talnolor.android.action.SHOW_NAVIGATION")
                    .setClass(context, appContext.getActivity().getClass()));
        }
    }
}
