/*
 * Holds references to a push center screen's tab host, tab strip, tab content frame and view
 * pager, all located by id. A PushCenterMain variable can be stored and read back, but no view
 * value depends on it, so executeBindings only clears the dirty flags. The inflate and bind
 * factories create the binding after checking the root tag.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HafScreenPushCenterMainBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // Four views are located by id and placed at indices 1 to 4 of the binding array; tabs and
        // tabcontent use the platform ids android.R.id.tabs and android.R.id.tabcontent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.talnolor.android.arriva.R.id.tab_host_view_push_center, 1);
        sViewsWithIds.put(android.R.id.tabs, 2);
        sViewsWithIds.put(android.R.id.tabcontent, 3);
        sViewsWithIds.put(de.talnolor.android.arriva.R.id.tabpager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final de.talnolor.ui.view.TabHostView tabHostViewPushCenter;
    @NonNull
    public final android.widget.FrameLayout tabcontent;
    @NonNull
    public final android.support.v4.view.ViewPager tabpager;
    @NonNull
    public final android.widget.TabWidget tabs;
    // variables
    @Nullable
    private de.talnolor.ui.notification.viewmodel.PushCenterMain mModel;

    private long mDirtyFlags = -1L;
    public HafScreenPushCenterMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots, so the model is never observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root has a binding tag to clear; the four views located by id keep their tags.
        this.rootLayout.setTag(null);
        this.tabHostViewPushCenter = (de.talnolor.ui.view.TabHostView) bindings[1];
        // Indices follow sViewsWithIds, not field order: tabs is 2, tabcontent 3, tabpager 4.
        this.tabcontent = (android.widget.FrameLayout) bindings[3];
        this.tabpager = (android.support.v4.view.ViewPager) bindings[4];
        this.tabs = (android.widget.TabWidget) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit and schedules a pass, which just resets the flags.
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
        // Only id 53 is handled; any other id returns false, and a value of the wrong type fails
        // the cast.
        if (53 == variableId) {
            setModel((de.talnolor.ui.notification.viewmodel.PushCenterMain) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable de.talnolor.ui.notification.viewmodel.PushCenterMain Model) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mModel = Model;
    }
    @Nullable
    public de.talnolor.ui.notification.viewmodel.PushCenterMain getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound here, only the dirty flags are cleared
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HafScreenPushCenterMainBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenPushCenterMainBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root, boolean attachToRoot,@Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafScreenPushCenterMainBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_screen_push_center_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenPushCenterMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenPushCenterMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_screen_push_center_main, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenPushCenterMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenPushCenterMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; otherwise a RuntimeException
        // reports the actual tag.
        if (!"layout/haf_screen_push_center_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenPushCenterMainBinding(bindingComponent, view);
    }

}
