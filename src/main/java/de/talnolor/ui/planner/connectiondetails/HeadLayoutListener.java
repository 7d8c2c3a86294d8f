package de.talnolor.ui.planner.connectiondetails;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Each time the hidden head view is laid out (its texts are filled after its first layout), the head pager takes its height. */
class HeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ConnectionDetailsFragment fragment;

    HeadLayoutListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int height = fragment.connectionHeadView.getHeight();
        if (height > 0 && fragment.headPager != null && fragment.headPager.getLayoutParams().height != height) {
            ViewGroup.LayoutParams params = fragment.headPager.getLayoutParams();
            params.height = height;
            fragment.headPager.setLayoutParams(params);
        }
    }
}
