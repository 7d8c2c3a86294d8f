/*
 * Binds one news item layout to an RssItem: the title goes into a text view, the description and a
 * formatted link string go through an HTML text adapter, and the link row is hidden when the link
 * is empty. The item is not observed, so the views change only after setModel or invalidateAll,
 * and each executeBindings pass then updates all four targets together.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HafScreenNewsItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.webkit.WebView descriptionView;
    @NonNull
    private final android.widget.LinearLayout linkContainer;
    @NonNull
    private final android.widget.TextView linkText;
    // variables
    @Nullable
    private de.talnolor.data.rss.RssItem mModel;

    /**
     * Bits: 0x1 model, 0x2 full refresh.
     */
    private long mDirtyFlags = -1L;
    public HafScreenNewsItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots: the RssItem is held as a plain reference, so changes inside it do
        // not trigger a rebind.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.descriptionView = (android.webkit.WebView) bindings[2];
        this.descriptionView.setTag(null);
        this.linkContainer = (android.widget.LinearLayout) bindings[3];
        this.linkContainer.setTag(null);
        this.linkText = (android.widget.TextView) bindings[4];
        this.linkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites with the full-refresh bit; both bits lead into the same single update
                // block.
                mDirtyFlags = 0x2L;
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
        if (53 == variableId) {
            setModel((de.talnolor.data.rss.RssItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No updateRegistration here, so replacing the item through this setter, or calling
     * invalidateAll, is the only way new values reach the views.
     */
    public void setModel(@Nullable de.talnolor.data.rss.RssItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public de.talnolor.data.rss.RssItem getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots exist, so every callback reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; a setModel during the update marks the next pass.
            mDirtyFlags = 0;
        }
        // model
        de.talnolor.data.rss.RssItem model = mModel;
        // model.link
        java.lang.String modelLink = null;
        // model.description
        java.lang.String modelDescription = null;
        // link text built from model.link
        java.lang.String linkTextString = null;
        // model.link is not empty
        boolean modelLinkVisible = false;
        int modelLinkVisibleLinkContainerVISIBLEViewGONE = 0;
        // model.title
        java.lang.String modelTitle = null;

        // 0x3 covers both bits, so every pass reads all three properties; with a null model they
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                        // read model.description
                        modelDescription = model.getDescription();
                        // read model.title
                        modelTitle = model.getTitle();
                        // read model.link
                        modelLink = model.getLink();
                }

                // read @string/haf_news_link with model.link
                linkTextString = this.linkText.getResources().getString(de.talnolor.android.arriva.R.string.haf_news_link, modelLink);
                // read model.link.length() > 0
                modelLinkVisible = ((modelLink != null) ? modelLink.length() : 0) > 0;


                if ((dirtyFlags & 0x3L) != 0) {
                    if(modelLinkVisible) {
                            // Recorded on the local copy only.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read modelLinkVisible ? View.VISIBLE : View.GONE
                modelLinkVisibleLinkContainerVISIBLEViewGONE = ((modelLinkVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The title goes through the library TextViewBindingAdapter, while the description
                // and the link text go through the project's setHtmlText adapter.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
                de.talnolor.utils.DataBindingAdapters.setHtmlText(this.descriptionView, modelDescription);
                // Hides the whole link container, not only its text, when there is no link.
                this.linkContainer.setVisibility(modelLinkVisibleLinkContainerVISIBLEViewGONE);
                de.talnolor.utils.DataBindingAdapters.setHtmlText(this.linkText, linkTextString);
        }
    }

    @NonNull
    public static HafScreenNewsItemBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsItemBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root, boolean attachToRoot,@Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with this layout, and the result is cast to this
        // class.
        return (HafScreenNewsItemBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_screen_news_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_screen_news_item, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenNewsItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenNewsItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; otherwise a RuntimeException
        // reports the actual tag.
        if (!"layout/haf_screen_news_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenNewsItemBinding(bindingComponent, view);
    }

}
