/*
 * Binds a news feed screen layout to three variables: an actions object, an observable feed model
 * and an observable channel model. Each setter, and each observed property change, ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits
 * and updates only the views whose masks match. The feed model drives the progress bar, the
 * empty-state text and the list adapter, while the actions and channel are forwarded to an
 * included news-feed binding that is bound at the end of each pass. Instances come from the static
 * inflate and bind factories, which all end in the constructor.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HafScreenNewsFeedBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layout hangs off binding index 1, the content layout, and its binding lands
        // at index 5 of the 7-slot array.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1, new String[] {"haf_view_news_feed"}, new int[] {5}, new int[] {de.talnolor.android.arriva.R.layout.haf_view_news_feed});
        sViewsWithIds = new SparseIntArray();
        // The swipe refresh view is located by its id rather than by a binding tag, so index 6
        // gets no setTag(null) call in the constructor.
        sViewsWithIds.put(de.talnolor.android.arriva.R.id.swipe_refresh_news_items, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final de.talnolor.android.databinding.HafViewNewsFeedBinding includedNewsFeed;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.TextView emptyText;
    @NonNull
    private final de.talnolor.ui.view.CustomListView newsList;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshNewsItems;
    // variables
    @Nullable
    private de.talnolor.ui.news.viewmodel.Actions mActions;
    @Nullable
    private de.talnolor.ui.news.viewmodel.NewsFeed mModel;
    @Nullable
    private de.talnolor.ui.news.viewmodel.RssChannelViewModel mChannel;

    /**
     * Bit layout: 0x1 model, 0x2 channel, 0x4 actions, 0x8 model.loading, 0x10 model.emptyResult,
     * 0x20 full refresh. Starting at -1 keeps every bit set until the constructor's invalidateAll
     * replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;
    public HafScreenNewsFeedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observer slots: slot 0 for the model and slot 1 for the channel,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each bound view's lookup tag is cleared once the view is stored; setRootTag below then
        // ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.includedNewsFeed = (de.talnolor.android.databinding.HafViewNewsFeedBinding) bindings[5];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.includedNewsFeed);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[3];
        this.emptyText.setTag(null);
        this.newsList = (de.talnolor.ui.view.CustomListView) bindings[4];
        this.newsList.setTag(null);
        this.swipeRefreshNewsItems = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        setRootTag(root);
        // Runs last so every field above is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: earlier bits can be dropped because 0x20 is part of
                // every mask tested in executeBindings, so one full refresh covers them.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, so its views are rebound even if none of
        // this binding's variables changed.
        this.includedNewsFeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings ends
        // by binding it.
        if (includedNewsFeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 goes to setActions, 53 to setModel and 15 to setChannel. Any other id
        // returns false without touching state, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setActions((de.talnolor.ui.news.viewmodel.Actions) variable);
        }
        else if (53 == variableId) {
            setModel((de.talnolor.ui.news.viewmodel.NewsFeed) variable);
        }
        else if (15 == variableId) {
            setChannel((de.talnolor.ui.news.viewmodel.RssChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Actions are not observed, so only this setter marks them dirty (bit 0x4).
     */
    public void setActions(@Nullable de.talnolor.ui.news.viewmodel.Actions Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public de.talnolor.ui.news.viewmodel.Actions getActions() {
        return mActions;
    }
    public void setModel(@Nullable de.talnolor.ui.news.viewmodel.NewsFeed Model) {
        // Moves observer slot 0 from the old model to the new one, or to nothing for null, so
        // later property changes on the model reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public de.talnolor.ui.news.viewmodel.NewsFeed getModel() {
        return mModel;
    }
    public void setChannel(@Nullable de.talnolor.ui.news.viewmodel.RssChannelViewModel Channel) {
        // Same for slot 1 and the channel; a channel change marks 0x2, which makes executeBindings
        // pass the channel into the included binding.
        updateRegistration(1, Channel);
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public de.talnolor.ui.news.viewmodel.RssChannelViewModel getChannel() {
        return mChannel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot registered in setModel or setChannel; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.talnolor.ui.news.viewmodel.NewsFeed) object, fieldId);
            case 1 :
                return onChangeChannel((de.talnolor.ui.news.viewmodel.RssChannelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.talnolor.ui.news.viewmodel.NewsFeed Model, int fieldId) {
        // fieldId 0 means the whole model changed and marks it like a new assignment; 41 marks
        // only loading (0x8) and 25 only emptyResult (0x10). Any other id returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.loading
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // model.emptyResult
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannel(de.talnolor.ui.news.viewmodel.RssChannelViewModel Channel, int fieldId) {
        // Only a whole-object change on the channel (fieldId 0) is tracked; every other property
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // actions
        de.talnolor.ui.news.viewmodel.Actions actions = mActions;
        // model
        de.talnolor.ui.news.viewmodel.NewsFeed model = mModel;
        // model.newsFeedAdapter
        de.talnolor.ui.adapter.CustomListAdapter modelNewsFeedAdapter = null;
        // channel
        de.talnolor.ui.news.viewmodel.RssChannelViewModel channel = mChannel;
        // model.loading
        boolean modelLoading = false;
        int modelLoadingProgressBarVISIBLEViewGONE = 0;
        int modelLoadingEmptyTextVISIBLEEmptyTextGONE = 0;
        // model.emptyResult
        boolean modelEmptyResult = false;

        // 0x39 is 0x1|0x8|0x10|0x20, every bit that can affect a value read from the model. With a
        // null model all reads are skipped, so the adapter stays null and both views end up GONE.
        if ((dirtyFlags & 0x39L) != 0) {



                if ((dirtyFlags & 0x21L) != 0) {
                        if (model != null) {
                            // read model.newsFeedAdapter
                            modelNewsFeedAdapter = model.getNewsFeedAdapter();
                        }
                }
                // Example: if only loading changed, the flags are 0x8. 0x8 & 0x29 is non-zero, so
                // the progress bar is recomputed, while 0x8 & 0x21 and 0x8 & 0x31 are zero, so the
                // adapter and the empty text are left alone.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (model != null) {
                            // read model.loading
                            modelLoading = model.isLoading();
                        }
                        if((dirtyFlags & 0x29L) != 0) {
                            if(modelLoading) {
                                    // These branch bits are ORed into the local copy only, never
                                    // back into mDirtyFlags.
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read model.loading ? View.VISIBLE : View.GONE
                        modelLoadingProgressBarVISIBLEViewGONE = ((modelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x31L) != 0) {
                        if (model != null) {
                            // read model.emptyResult
                            modelEmptyResult = model.isEmptyResult();
                        }
                        if((dirtyFlags & 0x31L) != 0) {
                            if(modelEmptyResult) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read model.emptyResult ? View.VISIBLE : View.GONE
                        modelLoadingEmptyTextVISIBLEEmptyTextGONE = ((modelEmptyResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // 0x24 is actions or full refresh; it pushes the current actions, possibly null, into the
        // included binding.
        if ((dirtyFlags & 0x24L) != 0) {

                this.includedNewsFeed.setActions(actions);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // 0x22 is channel or full refresh; the included binding receives the channel as
                // its model variable.
                this.includedNewsFeed.setModel(channel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

                this.progressBar.setVisibility(modelLoadingProgressBarVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                this.emptyText.setVisibility(modelLoadingEmptyTextVISIBLEEmptyTextGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

                // Runs on a model change or full refresh, and passes null when no model is set.
                this.newsList.setAdapter(modelNewsFeedAdapter);
        }
        // Runs after the variables above are pushed, so the included binding's pass already sees
        // the new actions and channel.
        executeBindingsOn(includedNewsFeed);
    }

    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument form hands the parent and attachToRoot to
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root, boolean attachToRoot,@Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafScreenNewsFeedBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_screen_news_feed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates the root tag in bind.
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_screen_news_feed, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenNewsFeedBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag, throws
        // RuntimeException before a binding is built.
        if (!"layout/haf_screen_news_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenNewsFeedBinding(bindingComponent, view);
    }

}
