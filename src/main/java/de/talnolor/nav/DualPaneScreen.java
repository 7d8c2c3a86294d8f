package de.talnolor.nav;

import android.support.v4.app.Fragment;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;

/**
 * A screen with a second pane beside it (the detail), shown in the tab layout.
 */
public abstract class DualPaneScreen extends Screen {

    private int detailContainerId;

    public DualPaneScreen(AppContext appContext) {
        super(appContext);
    }

    @Override
    public abstract Screen getSecondaryScreen();

    public Fragment getDetailFragment() {
        return getSecondaryScreen();
    }

    public void setDetailContainerId(int id) {
        detailContainerId = id;
    }


    @Override
    public int getLayoutId() {
        return R.layout.haf_mainview_tab_content;
    }
}
