/*
 * Supplies a side navigation drawer: a ListView with a fixed header. Its rows come from the tag,
 * title and icon arrays plus per-row background, text colour and layout arrays. getNavigationMenu
 * builds the drawer once per activity, installs a DrawerItemAdapter and click handling, and ties
 * two local-broadcast receivers to the view's attach state: one for push-message updates, one for
 * tag changes. A row click hides the menu through the MenuActionDelegate and navigates through an
 * ActivityNavigationHandler. Tag broadcasts update activeTag and redraw the rows, and
 * updatePushMessageStatus refreshes the push badge and highlight.
 */
package de.talnolor.app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ArrayRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.notification.push.PushStorage;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TalnolorDrawerProvider extends TalnolorMenuProvider implements AdapterView.OnItemClickListener, NavigationMenuProvider {

	static public Parcelable.Creator<TalnolorDrawerProvider> CREATOR = new DrawerProviderCreator();

	/**
	 * One layout resource per tag, index for index with tags.
	 */
	@LayoutRes
    protected int[] itemLayouts;
    /**
     * For each tag, the index of its layout among the distinct layouts, counted in first-seen
     * order. layoutTypeCount holds the number of distinct layouts.
     */
    protected int[] itemLayoutTypes;
    protected int layoutTypeCount;
    /**
     * One row background per tag. Entries beyond the end of the resource array stay null.
     */
    protected Drawable[] backgrounds;
    protected ColorStateList[] textColors;

    /**
     * Replaced on every getNavigationMenu call; onItemClick uses it to hide the menu.
     */
    protected MenuActionDelegate delegate;

    protected String externalStack = null;

    protected ViewGroup externalDrawerLayout = null;

    /**
     * State sets for checked and unchecked icons. The negated attribute matches views that do not
     * have state_checked.
     */
    protected static final int[] ICON_STATE_CHECKED = new int[]{android.R.attr.state_checked};
    protected static final int[] ICON_STATE_UNCHECKED = new int[]{-android.R.attr.state_checked};

    protected View content;
    protected ListView mDrawerList;
    protected ViewGroup mDrawerContents;

    protected TalnolorDrawerProvider(@ArrayRes Integer tagsRes, @ArrayRes Integer titlesRes,
        @ArrayRes Integer iconsRes) {
        super(tagsRes, titlesRes, iconsRes);
    }

    @Override
    protected View getContentView() {
        return content;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getNavigationMenu(Activity activity, MenuActionDelegate d) {
        delegate = d;

        // Rebuilt on first use or when a different activity asks, because the view holds that
        // activity as its context. Otherwise the cached view is removed from its old parent so the
        // caller can attach it again.
        if (content == null || content.getContext() != activity) {
            navigationDelegate = new ActivityNavigationHandler(activity);

            // prepareMenu runs before the adapter is created, so all per-row arrays are already
            // filled when the adapter receives this provider.
            prepareMenu(activity);

            content = LayoutInflater.from(activity).inflate(R.layout.haf_nav_drawer_layout, null);
            mDrawerList = (ListView) content.findViewById(R.id.drawer_list);
            mDrawerContents = (ViewGroup) content.findViewById(R.id.left_drawer);

            // The header is added only if the list has none yet, and it is not selectable. Its
            // rows shift click positions, and getTagIndexFromPosition removes that shift.
            if (mDrawerList.getHeaderViewsCount() == 0) {
                View drawerHead = LayoutInflater.from(activity).inflate(R.layout.haf_drawer_head, mDrawerList, false);
                mDrawerList.addHeaderView(drawerHead, null, false);
            }

            DrawerItemAdapter adapter = new DrawerItemAdapter(this, activity);
            mDrawerList.setAdapter(adapter);
            mDrawerList.setOnItemClickListener(this);
            mDrawerList.invalidate();

            // The receiver is registered while the drawer is attached to its activity's window.
            final PushMessageReceiver pushMessageReceiver = new PushMessageReceiver(this);
            content.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(
                            pushMessageReceiver,
                            new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI"));
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    LocalBroadcastManager.getInstance(view.getContext()).unregisterReceiver(pushMessageReceiver);
                }
            });

            // Must run after mDrawerList has been assigned, because registration is skipped while
            // it is null.
            registerForSelectedItemUpdates();
        } else if (content.getParent() != null) {
            ViewGroup parent = (ViewGroup) content.getParent();
            parent.removeView(content);
        }
        return content;
    }

    /**
     * The base arrays load first, because the background, text colour and layout arrays are all
     * sized by tags.length.
     */
    public void prepareMenu(Context context) {
        super.prepareMenu(context);
        prepareBackgrounds(context);
        prepareTextColors(context);
        prepareLayouts(context);
    }

    private void prepareBackgrounds(Context context) {
        TypedArray drawableBgcolors = context.getResources().obtainTypedArray(R.array.haf_nav_backgrounds);
        backgrounds = new Drawable[tags.length];

        // Entry i goes into backgrounds[i]. The resource array may therefore be shorter than tags,
        // leaving the remaining rows null, but it must not be longer.
        for (int i = 0; i < drawableBgcolors.length(); i++) {
            backgrounds[i] = drawableBgcolors.getDrawable(i);
        }
        drawableBgcolors.recycle();
    }

    private void prepareTextColors(Context context) {
        TypedArray drawableTextcolors = context.getResources().obtainTypedArray(R.array.haf_nav_textcolors);

        // An empty colour array leaves every entry null. A non-empty one, like the backgrounds,
        // must not have more entries than there are tags.
        if (drawableTextcolors.length() == 0) {
            textColors = new ColorStateList[tags.length];
        } else {
            textColors = new ColorStateList[tags.length];

            for (int i = 0; i < drawableTextcolors.length(); i++) {
                textColors[i] = drawableTextcolors.getColorStateList(i);
            }
        }
        drawableTextcolors.recycle();
    }


    private void prepareLayouts(Context context) {
        TypedArray drawableLayouts = context.getResources().obtainTypedArray(R.array.haf_nav_layouts);

        // When the layout array is empty, every row uses haf_nav_draweritem. Otherwise a row whose
        // entry is missing or not a resource also gets that layout, through getResourceId's
        // default value.
        if (drawableLayouts.length() == 0) {
            itemLayouts = new int[tags.length];

            for (int i = 0; i < tags.length; i++) {
                itemLayouts[i] = R.layout.haf_nav_draweritem;
            }
        } else {
            itemLayouts = new int[tags.length];

            for (int i = 0; i < tags.length; i++) {
                itemLayouts[i] = drawableLayouts.getResourceId(i, R.layout.haf_nav_draweritem);
            }
        }
        drawableLayouts.recycle();

        // Gives each distinct layout a type number in first-seen order. Example: layouts {A, B, A,
        // C} give itemLayoutTypes {0, 1, 0, 2} and layoutTypeCount 3.
        itemLayoutTypes = new int[itemLayouts.length];
        List<Integer> adapterLayouts = new ArrayList<>();
        int items = 0;

        for (int i = 0; i < itemLayouts.length; i++) {
            if (!adapterLayouts.contains(itemLayouts[i])) {
                itemLayoutTypes[i] = items;
                adapterLayouts.add(itemLayouts[i]);
                items++;
            } else {
                itemLayoutTypes[i] = adapterLayouts.indexOf(itemLayouts[i]);
            }
        }

        layoutTypeCount = items;
    }

    /**
     * Subscribes to tag-change broadcasts only while the list is attached to a window.
     */
    protected void registerForSelectedItemUpdates() {
        if (mDrawerList != null) {
            mDrawerList
                    .addOnAttachStateChangeListener(
                            new TalnolorMenuProvider.NavigationMenuBroadcastReceiver(this));
        }
    }

    /**
     * Sets activeTag to the tag if it is one of tags, otherwise to null, then redraws the visible
     * rows. mDrawerList is non-null here, because the receiver is attached only once the list
     * exists.
     */
    protected void updateSelectedItem(String tag) {
        boolean contains = false;
        for (String validTag : tags) {
            if (tag.equals(validTag)) {
                contains = true;
            }
        }

        if (contains) {
            activeTag = tag;
        } else {
            activeTag = null;
        }

        mDrawerList.invalidateViews();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * The header row gives a negative index and is ignored. Any other row hides the menu, but
     * navigation starts only when the row's tag differs from activeTag. Example: with one header,
     * position 3 maps to tags[2] and position 0 to -1.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (mDrawerList == null || tags == null) {
            return;
        }

        int index = getTagIndexFromPosition(position);
        if (index < 0) {
            return;
        }

        delegate.hideMenu();
        if (tags[index] != null && !tags[index].equals(activeTag)) {
            navigationDelegate.performNavigation(view.getContext(), tags[index]);
        }
    }

    protected int getTagIndexFromPosition(int position) {
        return position - mDrawerList.getHeaderViewsCount();
    }

    @Override
    public int getDrawerWidth(Context context) {
        // The width is the default increment times a configured multiplier, capped at the display
        // width minus the action bar size. Example: an increment of 56px and a multiplier of 5
        // give 280. On a 320px display with a 56px action bar the cap is 264, so 264 is returned.
        int increment = context.getResources().getDimensionPixelSize(R.dimen.haf_android_default_increment);
        int displayWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int actionbarWidth = ViewUtils.getActionBarSize(context);

        TypedValue multiplier = new TypedValue();
        context.getResources().getValue(R.dimen.haf_android_drawer_defincr_multiplier, multiplier, true);

        return Math.min(displayWidth - actionbarWidth, (int) (increment * multiplier.getFloat()));
    }

    /**
     * Uses the PUSH_DRAWER_BADGE setting, which defaults to on. New events show the unread badge
     * and take precedence; older events alone show the read badge; otherwise the badge is hidden.
     * textPushMessages must already be set.
     */
    private void updatePushMessageBadge(Context context, boolean hasEvents, boolean hasNewEvents) {
        boolean showBadge = AppSettings.getInstance().getBoolean("PUSH_DRAWER_BADGE", true);
        if (showBadge && hasNewEvents) {
            textPushMessages.setBackgroundResource(R.drawable.haf_ic_push_badge_unread);
            textPushMessages.setVisibility(View.VISIBLE);
            textPushMessages.setContentDescription(context.getString(R.string.haf_descr_push_new_messages_available));
        } else if (showBadge && hasEvents) {
            textPushMessages.setBackgroundResource(R.drawable.haf_ic_push_badge_read);
            textPushMessages.setVisibility(View.VISIBLE);
            textPushMessages.setContentDescription(context.getString(R.string.haf_descr_push_messages_available));
        } else {
            textPushMessages.setVisibility(View.GONE);
            textPushMessages.setContentDescription(null);
        }
    }

    /**
     * Views of the push entry and their original styling. The originals are put back when the
     * highlight is switched off.
     */
    TextView textPushStackName;
    TextView textPushMessages;
    ImageView imagePushStackIcon;
    Drawable pushStackOriginalIcon;
    ColorStateList pushStackNameOriginalTextColor;

    /**
     * Highlights only when PUSH_DRAWER_HIGHLIGHT (default off) is on and there are new messages;
     * otherwise the saved colour and icon return. Each null view is skipped on its own.
     */
    private void updatePushMessageLineHighligt(Context context, boolean hasNewEvents) {
        boolean highlight = AppSettings.getInstance().getBoolean("PUSH_DRAWER_HIGHLIGHT", false);
        if (highlight && hasNewEvents) {
            if (textPushStackName != null) {
                textPushStackName.setTextColor(
                        ContextCompat.getColor(context, R.color.haf_drawer_text_push_highlight));
            }
            if (imagePushStackIcon != null) {
                imagePushStackIcon.setImageResource(R.drawable.haf_menu_push_highlight);
            }
        } else {
            if (textPushStackName != null) {
                textPushStackName.setTextColor(pushStackNameOriginalTextColor);
            }
            if (imagePushStackIcon != null) {
                imagePushStackIcon.setImageDrawable(pushStackOriginalIcon);
            }
        }
        mDrawerList.invalidateViews();
    }

    /**
     * Unread RSS entries count as new messages for both the badge and the highlight, while "has
     * events" comes from push storage alone. Example: no push events but one unread RSS entry
     * still shows the unread badge.
     */
    final void updatePushMessageStatus(Context context) {
        boolean hasNewMessages = PushStorage.hasNewEvents(context) || RssFeedStore.hasUnreadEntries(context);
        updatePushMessageBadge(context,
                PushStorage.hasEvents(context),
                hasNewMessages);
        updatePushMessageLineHighligt(context, hasNewMessages);
    }
}
