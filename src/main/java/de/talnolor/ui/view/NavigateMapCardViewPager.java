package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import de.talnolor.utils.ViewUtils;

/**
 * Disableable ViewPager that ignores touch-down events landing on a
 * ViewPagerSlidingPanelFillerView, so these are not handled by the pager.
 */
public class NavigateMapCardViewPager extends DisableableViewPager
{
  public NavigateMapCardViewPager(Context context)
  {
    super(context);
  }

  public NavigateMapCardViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // A down event on a filler view is refused by returning false, so the pager does not take the
    // gesture. Raw coordinates are used because findViewAt looks up by screen position.
    return event.getAction() == MotionEvent.ACTION_DOWN
        && ViewUtils.findViewAt(this, (int) event.getRawX(), (int) event.getRawY()) instanceof ViewPagerSlidingPanelFillerView
        ? false : super.onTouchEvent(event);
  }

}
