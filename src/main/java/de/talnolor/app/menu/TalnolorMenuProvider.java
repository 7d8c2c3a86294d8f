/*
 * Shared base for the menu providers. It holds the resource ids of the tag, title and icon arrays,
 * loads those arrays in prepareMenu, and keeps the active tag. Selection changes travel as local
 * broadcasts: onItemSelected sends ACTION_TAG_CHANGED carrying the tag.
 * NavigationMenuBroadcastReceiver, subscribed while a menu view is attached, passes that tag to
 * the subclass's updateSelectedItem.
 */
package de.talnolor.app.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public abstract class TalnolorMenuProvider implements NavigationMenuProvider {

    /**
     * This action string and the extra key link onItemSelected to NavigationMenuBroadcastReceiver;
     * both sides must use the same values.
     */
    public static final String ACTION_TAG_CHANGED = "BROADCAST_DRAWER_ENTRY_CHANGED";
    public static final String EXTRA_CHANGED_TAG = "BROADCAST_DRAWER_ENTRY_NEW_TAG";

    @ArrayRes
    protected final int tagsRes;
    @ArrayRes
    protected final int titlesRes;
    @ArrayRes
    protected final int iconsRes;

    /**
     * Filled by prepareMenu and null until then; getTags and getTitles return null in that case.
     */
    protected String[] tags;
    protected String[] titles;
    protected Drawable[] icons;
    protected String activeTag;

    protected ActivityNavigationHandler navigationDelegate;

    /**
     * The Integer arguments are unboxed into int fields, so a null argument throws
     * NullPointerException.
     */
    protected TalnolorMenuProvider(@ArrayRes Integer tagsRes, @ArrayRes Integer titlesRes,
        @ArrayRes Integer iconsRes) {
        this.tagsRes = tagsRes;
        this.titlesRes = titlesRes;
        this.iconsRes = iconsRes;
    }

    protected abstract View getContentView();

    public final void onItemSelected(Context context, String tag) {
        Intent broadcastIntent = new Intent(ACTION_TAG_CHANGED);
        broadcastIntent.putExtra(EXTRA_CHANGED_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    /**
     * Resets activeTag to the first tag on every call, so an empty tag array makes tags[0] throw.
     * Icons get one slot per resource entry, which may differ from the number of tags.
     */
    public void prepareMenu(Context context) {
        tags = context.getResources().getStringArray(tagsRes);
        activeTag = tags[0];
        titles = context.getResources().getStringArray(titlesRes);

        TypedArray drawableIcons = context.getResources().obtainTypedArray(iconsRes);
        icons = new Drawable[drawableIcons.length()];
        for (int iconId = 0; iconId < drawableIcons.length(); iconId++) {
            icons[iconId] = drawableIcons.getDrawable(iconId);
        }
        drawableIcons.recycle();
    }

    @Nullable
    public List<String> getTags() {
        if (tags != null) {
            // Arrays.asList returns a fixed-size list backed by the array, so writes through it
            // change tags.
            return Arrays.asList(tags);
        }
        return null;
    }

    @Nullable
    public List<String> getTitles() {
        if (titles != null) {
            return Arrays.asList(titles);
        }
        return null;
    }

    protected abstract void updateSelectedItem(String tag);

    /**
     * While the menu view is attached, marks the entry whose tag the local broadcast names.
     */
    public static class NavigationMenuBroadcastReceiver extends BroadcastReceiver implements View.OnAttachStateChangeListener {

        final TalnolorMenuProvider provider;

        public NavigationMenuBroadcastReceiver(TalnolorMenuProvider provider) {
            this.provider = provider;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(this, new IntentFilter(ACTION_TAG_CHANGED));
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            LocalBroadcastManager.getInstance(view.getContext()).unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without the extra are ignored, which also keeps null out of
            // updateSelectedItem's tag.equals call.
            String tag = intent.getStringExtra(EXTRA_CHANGED_TAG);
            if (tag != null) {
                provider.updateSelectedItem(tag);
            }
        }
    }
}
