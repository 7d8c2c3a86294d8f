/*
 * Supplies a bottom tab bar as the navigation menu. getNavigationMenu inflates the bar once per
 * activity, fills it through prepareMenu from the tag, title and icon arrays, and listens for tab
 * events. Selecting a new tab broadcasts its tag and asks the ActivityNavigationHandler to
 * navigate there. A receiver tied to the bar's attach state sends tag broadcasts back into
 * updateSelectedItem, so the selected tab follows the active tag. When the USE_BOTTOM_NAVIGATION
 * config flag is off, the bar is dropped and null is returned.
 */
package de.talnolor.app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;
import de.talnolor.ui.bottomnavigation.BottomNavigationItem;
import de.talnolor.ui.bottomnavigation.BottomNavigationListener;

public class TalnolorBottomNavigationProvider extends TalnolorMenuProvider
    implements NavigationMenuProvider, BottomNavigationListener {

  /**
   * When true, prepareMenu marks the tab whose tag equals externalStack as external.
   */
  protected boolean createdByEosCall = false;
  protected String externalStack = null;
  /**
   * Null until getNavigationMenu runs, and null again whenever the bottom-navigation flag is off.
   */
  @Nullable
  private BottomNavigationBar bottomNavigationBar;

  protected TalnolorBottomNavigationProvider(@ArrayRes Integer tagsRes, @ArrayRes Integer titlesRes,
      @ArrayRes Integer iconsRes) {
    super(tagsRes, titlesRes, iconsRes);
  }

  @Override
  public void prepareMenu(Context context) {
    super.prepareMenu(context);
    // super.prepareMenu has already loaded tags, titles and icons. Without a bar there is nothing
    // to fill.
    if (bottomNavigationBar == null) {
      return;
    }

    Drawable[] bgcolors = new Drawable[tags.length];
    TypedArray drawableBgcolors = context.getResources()
        .obtainTypedArray(R.array.haf_bottom_nav_backgroundcolors);
    TypedArray drawableTextcolors = context.getResources()
        .obtainTypedArray(R.array.haf_bottom_nav_textcolors);
    ColorStateList[] textcolors = new ColorStateList[tags.length];

    for (int i = 0; i < tags.length; i++) {
      // An empty resource array gives every tab the one default background; the text colours
      // follow the same rule. A non-empty array is read by index, so entry i styles tab i.
      if (drawableBgcolors.length() == 0) {
        bgcolors[i] = ContextCompat.getDrawable(context, R.drawable.haf_bottom_navigation_background);
      } else {
        bgcolors[i] = drawableBgcolors.getDrawable(i);
      }
      if (drawableTextcolors.length() == 0) {
        textcolors[i] = ContextCompat.getColorStateList(context, R.color.haf_bottom_nav_textcolor);
      } else {
        textcolors[i] = drawableTextcolors.getColorStateList(i);
      }

      // icons[i] and titles[i] must line up with tags[i], so both arrays need at least tags.length
      // entries.
      bottomNavigationBar.addItem(new BottomNavigationItem(icons[i], titles[i]));
    }
    // TypedArrays come from a shared pool and must be recycled once they have been read.
    drawableBgcolors.recycle();
    drawableTextcolors.recycle();

    if (createdByEosCall) {
      bottomNavigationBar.setExternal(true, getExternalPosition());
    }

    // initialise is called last, after the items, the external mark, the tags, backgrounds and
    // text colours are all in place.
    bottomNavigationBar.setTags(tags).setBackgrounds(bgcolors).setTextColors(textcolors).initialise();
  }

  /**
   * Returns -1 when externalStack is null or matches no tag. Example: tags {a, b, a} with
   * externalStack a give 2.
   */
  private int getExternalPosition() {
    if (externalStack == null) {
      return -1;
    }

    // the last matching tag wins
    int position = -1;
    for (int i = 0; i < tags.length; i++) {
      if (externalStack.equals(tags[i])) {
        position = i;
      }
    }
    return position;
  }

  @Override
  protected View getContentView() {
    return bottomNavigationBar;
  }

  @SuppressLint("InflateParams")
  @Override
  public View getNavigationMenu(Activity activity, MenuActionDelegate d) {
    // A new bar is built on first use and whenever a different activity asks, because the cached
    // view is tied to the context it was inflated with. When the same activity asks again, the bar
    // is reused and first removed from its old parent so it can be added again.
    if (bottomNavigationBar == null || bottomNavigationBar.getContext() != activity) {
      navigationDelegate = createNavigationHandler(activity);
      bottomNavigationBar = (BottomNavigationBar) LayoutInflater
          .from(activity).inflate(R.layout.haf_app_bottombar, null);

      if (bottomNavigationBar != null) {
        // With the flag off, the inflated bar is hidden and thrown away. The method then returns
        // null, and registerForSelectedItemUpdates does nothing.
        if (AppConfig.getInstance().getBoolean("USE_BOTTOM_NAVIGATION", false)) {
          prepareMenu(activity);
          bottomNavigationBar.setTabSelectedListener(this);
          bottomNavigationBar.setVisibility(View.VISIBLE);
        } else {
          bottomNavigationBar.setVisibility(View.GONE);
          bottomNavigationBar = null;
        }
      }
      registerForSelectedItemUpdates();
    } else if (bottomNavigationBar.getParent() != null) {
      ((ViewGroup) bottomNavigationBar.getParent()).removeView(bottomNavigationBar);
    }
    return bottomNavigationBar;
  }

  @NonNull
  protected ActivityNavigationHandler createNavigationHandler(Activity context) {
    return new ActivityNavigationHandler(context);
  }

  /**
   * Attaches a listener that subscribes to tag-change broadcasts only while the bar is attached to
   * a window. Nothing happens when there is no bar.
   */
  protected void registerForSelectedItemUpdates() {
    if (bottomNavigationBar != null) {
      bottomNavigationBar
          .addOnAttachStateChangeListener(
              new TalnolorMenuProvider.NavigationMenuBroadcastReceiver(this));
    }
  }

  @Override
  public int getDrawerWidth(Context context) {
    // A bottom bar has no side drawer, so it reports a width of zero.
    return 0;
  }

  static public Parcelable.Creator<TalnolorBottomNavigationProvider> CREATOR =
      new BottomNavigationProviderCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

  }

  /**
   * Selects the tab whose tag matches the broadcast tag; if a tag appears twice, the last match is
   * used. An unknown tag clears both the selection and activeTag, but only when a bar exists.
   * While the bottom-navigation flag is off, nothing changes.
   */
  protected void updateSelectedItem(String tag) {
    if (AppConfig.getInstance().getBoolean("USE_BOTTOM_NAVIGATION", false)) {
      boolean found = false;
      int foundIndex = -1;
      for (int i = 0; i < tags.length; i++) {
        if (tag.equals(tags[i])) {
          found = true;
          foundIndex = i;
        }
      }

      if (found && foundIndex != -1) {
        activeTag = tag;
        if (bottomNavigationBar != null) {
          bottomNavigationBar.selectTab(foundIndex);
        }
      } else {
        if (bottomNavigationBar != null) {
          activeTag = null;
          bottomNavigationBar.clearSelection();
        }
      }
    }
  }

  @Override
  public void onTabSelected(Context context, int position) {
    // Acts only when the tapped tab differs from activeTag. activeTag is stored first, then
    // broadcast (this provider's own receiver also gets it), and then navigation starts. Example:
    // with activeTag a, tapping the tab tagged b sets activeTag to b before the broadcast goes
    // out.
    if (activeTag == null || !activeTag.equals(tags[position])) {
      activeTag = tags[position];
      onItemSelected(context, activeTag);
      navigationDelegate.performNavigation(context, activeTag);
    }
  }

  @Override
  public void onTabUnselected(Context context, int position) {
  }

  @Override
  public void onTabReselected(Context context, int position) {
    // Reselecting the active tab navigates to it again, unless no tag is active or the active tag
    // is "ticket_shop".
    if (!"ticket_shop".equals(activeTag) && activeTag != null && activeTag
        .equals(tags[position])) {
      navigationDelegate.navigateTo(activeTag);
    }
  }
}
