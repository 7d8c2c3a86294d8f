package de.talnolor.ui.planner.connectiondetails;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Once the hidden head view is laid out, the head pager takes its height. */
class HeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ConnectionDetailsFragment fragment;

    HeadLayoutListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int height = fragment.connectionHeadView.getHeight();
        if (height > 0 && fragment.headPager != null) {
            ViewGroup.LayoutParams params = fragment.headPager.getLayoutParams();
            params.height = height;
            fragment.headPager.setLayoutParams(params);
            fragment.connectionHeadView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
