/*
 * Binds one RssItemViewModel to an image view and three text views of the
 * haf_view_home_module_rss_item layout. setModel and the model's change notifications set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings snapshots and clears
 * those bits. If either bit is set, it re-reads the model and rewrites every view at once. The
 * image view is shown only when the model supplies a drawable; otherwise it is hidden and gets the
 * haf_bg_light background.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.news.viewmodel.RssItemViewModel;
import de.talnolor.ui.view.DownloadCompleteListener;
import de.talnolor.ui.view.OnlineImageView;

public class HafViewHomeModuleRssItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts and no id-only views, so mapBindings needs neither
        // table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final OnlineImageView imageRssItemImage;
    /**
     * Registered for change notifications under local id 0.
     */
    @Nullable
    private RssItemViewModel model;
    /**
     * 0x1 marks a replaced or changed model and 0x2 a full invalidation; the single mask 0x3
     * covers both. The initial value -1 has every bit set.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootContainer;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView publishText;
    @NonNull
    private final TextView descriptionText;

    public HafViewHomeModuleRssItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // There are five slots: the root at 0, the image at 1, and the title, publish and
        // description texts at 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageRssItemImage = (OnlineImageView) bindings[1];
        this.imageRssItemImage.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.publishText = (TextView) bindings[3];
        this.publishText.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Mask 0x3 covers 0x2, so the next pass rewrites all views even if the model is
                // unchanged.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included bindings, only this binding's own bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 53 is refused with false. A value of the wrong type makes the cast
        // throw.
        if (53 == variableId) {
            setModel((RssItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable RssItemViewModel Model) {
        // Moves the change listener to this model under local id 0, which onFieldChange routes to
        // onChangeModel.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public RssItemViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            return onChangeModel((RssItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(RssItemViewModel Model, int fieldId) {
        // Only fieldId 0 marks the item dirty. A notification for any single property id returns
        // false, so the views stay unchanged until the model is replaced, notifies with id 0, or
        // invalidateAll runs.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock leaves any change arriving during this pass as fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelCombinedPublishText = null;
        boolean modelImageEqualsNull = false;
        Drawable modelImage = null;
        java.lang.CharSequence modelTitle = null;
        java.lang.CharSequence modelDescription = null;
        DownloadCompleteListener modelDownloadCompleteListener = null;
        java.lang.String modelImageUrl = null;
        int modelImageEqualsNullBackgroundColor = 0;
        int modelImageEqualsNullVisibility = 0;
        // With a null model every getter is skipped, so the image counts as missing. The view then
        // becomes GONE with the haf_bg_light background, and the texts, URL and listener are set
        // to null.
        RssItemViewModel model = this.model;

        // Every view depends on the model as a whole, so this one mask gates all reads.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.image
                    modelImage = model.getImage();
                    // read model.downloadCompleteListener
                    modelDownloadCompleteListener = model.getDownloadCompleteListener();
                    // read model.combinedPublishText
                    modelCombinedPublishText = model.getCombinedPublishText();
                    // read model.imageUrl
                    modelImageUrl = model.getImageUrl();
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.title
                    modelTitle = model.getTitle();
                }
                // read model.image == null
                modelImageEqualsNull = modelImage == null;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (modelImageEqualsNull) {
                        dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4L | 0x10L;
                    }
                }
                // read model.image == null ? @color/haf_bg_light : @color/haf_transparent
                modelImageEqualsNullBackgroundColor = modelImageEqualsNull ? getColorFromResource(imageRssItemImage, R.color.haf_bg_light) : getColorFromResource(imageRssItemImage, R.color.haf_transparent);
                // read model.image == null ? View.GONE : View.VISIBLE
                modelImageEqualsNullVisibility = modelImageEqualsNull ? View.GONE : View.VISIBLE;

        }
        // The visibility written here comes only from getImage and not from getImageUrl. A model
        // that has a URL but no drawable therefore still gets a hidden image view.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.imageRssItemImage, Converters.convertColorToDrawable(modelImageEqualsNullBackgroundColor));
            ImageViewBindingAdapter.setImageDrawable(this.imageRssItemImage, modelImage);
            this.imageRssItemImage.setVisibility(modelImageEqualsNullVisibility);
            this.imageRssItemImage.setImageUrl(modelImageUrl);
            this.imageRssItemImage.setDownloadCompleteListener(modelDownloadCompleteListener);
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
            TextViewBindingAdapter.setText(this.publishText, modelCombinedPublishText);
            TextViewBindingAdapter.setText(this.descriptionText, modelDescription);
        }
    }
    @NonNull
    public static HafViewHomeModuleRssItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewHomeModuleRssItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewHomeModuleRssItemBinding)android.databinding.DataBindingUtil
        .inflate(inflater, R.layout.haf_view_home_module_rss_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewHomeModuleRssItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewHomeModuleRssItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent view, then passes the result to bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.haf_view_home_module_rss_item, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewHomeModuleRssItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewHomeModuleRssItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Otherwise a RuntimeException is thrown
        // before any slot is cast.
        if (!"layout/haf_view_home_module_rss_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewHomeModuleRssItemBinding(bindingComponent, view);
    }
}
