/*
 * Binds a news list screen to one observable model that supplies a list adapter, a loading flag
 * and an empty-result flag. setModel and property changes reported through observer slot 0 set
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, then
 * sets the list adapter and the visibility of the progress bar and the empty text. Instances are
 * built through the inflate and bind factories, which check the root tag first.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HafScreenNewsFeedListBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views located purely by id: every stored view, including the
        // swipe refresh root, is found through a binding tag.
        includes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.TextView emptyText;
    @NonNull
    private final de.talnolor.ui.view.CustomListView newsList;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshNews;
    // variables
    @Nullable
    private de.talnolor.ui.news.viewmodel.NewsFeedList mModel;

    /**
     * Bits: 0x1 model, 0x2 model.loading, 0x4 model.emptyResult, 0x8 full refresh. -1 keeps all of
     * them set until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;
    public HafScreenNewsFeedListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observer slot, index 0, for the model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[2];
        this.emptyText.setTag(null);
        this.newsList = (de.talnolor.ui.view.CustomListView) bindings[3];
        this.newsList.setTag(null);
        // The swipe refresh layout is the root view at index 0, so it is both exposed publicly and
        // tied to this binding by setRootTag.
        this.swipeRefreshNews = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.swipeRefreshNews.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, since 0x8 appears in every mask executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 53 is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (53 == variableId) {
            setModel((de.talnolor.ui.news.viewmodel.NewsFeedList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable de.talnolor.ui.news.viewmodel.NewsFeedList Model) {
        // Moves observer slot 0 to the new model so its property changes reach onChangeModel; a
        // null model only unregisters the old one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public de.talnolor.ui.news.viewmodel.NewsFeedList getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.talnolor.ui.news.viewmodel.NewsFeedList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.talnolor.ui.news.viewmodel.NewsFeedList Model, int fieldId) {
        // fieldId 0 marks the whole model (0x1), 41 the loading flag (0x2) and 25 the empty-result
        // flag (0x4). Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.loading
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // model.emptyResult
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that lands during the update sets new bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        // model
        de.talnolor.ui.news.viewmodel.NewsFeedList model = mModel;
        // model.newsFeedAdapter
        de.talnolor.ui.adapter.CustomListAdapter modelNewsFeedAdapter = null;
        // model.loading
        boolean modelLoading = false;
        int modelLoadingProgressBarVISIBLEViewGONE = 0;
        int modelLoadingEmptyTextVISIBLEEmptyTextGONE = 0;
        // model.emptyResult
        boolean modelEmptyResult = false;

        // 0xf covers every stored bit, so any pending change enters this block; a null model
        // leaves the adapter null and both flags false.
        if ((dirtyFlags & 0xfL) != 0) {



                // 0x9 is model or full refresh, so a loading-only change (0x2) skips the adapter
                // read.
                if ((dirtyFlags & 0x9L) != 0) {
                        if (model != null) {
                            // read model.newsFeedAdapter
                            modelNewsFeedAdapter = model.getNewsFeedAdapter();
                        }
                }
                // Example: an empty-result change gives flags 0x4. 0x4 & 0xb is 0, so the progress
                // bar is skipped, and 0x4 & 0xd is 0x4, so the empty text is recomputed.
                if ((dirtyFlags & 0xbL) != 0) {
                        if (model != null) {
                            // read model.loading
                            modelLoading = model.isLoading();
                        }
                        if((dirtyFlags & 0xbL) != 0) {
                            if(modelLoading) {
                                    // Recorded on the local copy only.
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }


                        // read model.loading ? View.VISIBLE : View.GONE
                        modelLoadingProgressBarVISIBLEViewGONE = ((modelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (model != null) {
                            // read model.emptyResult
                            modelEmptyResult = model.isEmptyResult();
                        }
                        if((dirtyFlags & 0xdL) != 0) {
                            if(modelEmptyResult) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read model.emptyResult ? View.VISIBLE : View.GONE
                        modelLoadingEmptyTextVISIBLEEmptyTextGONE = ((modelEmptyResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // GONE whenever loading is false, including when no model is set.
                this.progressBar.setVisibility(modelLoadingProgressBarVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Depends on emptyResult alone, not on loading, so the progress bar and the empty
                // text can be visible at the same time.
                this.emptyText.setVisibility(modelLoadingEmptyTextVISIBLEEmptyTextGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // Passes null when no model is set.
                this.newsList.setAdapter(modelNewsFeedAdapter);
        }
    }

    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root, boolean attachToRoot,@Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafScreenNewsFeedListBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_screen_news_feed_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_screen_news_feed_list, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenNewsFeedListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsFeedListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; otherwise a RuntimeException
        // reports the actual tag.
        if (!"layout/haf_screen_news_feed_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenNewsFeedListBinding(bindingComponent, view);
    }

}
