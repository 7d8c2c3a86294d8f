/*
 * Connects one GlobalMessageList model to a layout made of a SwipeRefreshLayout root with a
 * CustomListView inside it. The constructor finds both views once. After that, setModel or a
 * change reported by the observed model sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later copies the model's adapter, color scheme, enabled state and refresh
 * listener onto the views. The static inflate and bind methods build an instance from the layout
 * or from a view that is already inflated.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.viewmodel.GlobalMessageList;
import de.talnolor.ui.view.CustomListView;

public class HafScreenGlobalMessagesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Bit set of bindings that still have to be refreshed.
    private long mDirtyFlags = -1L;
    @Nullable
    private GlobalMessageList mModel;
    @NonNull
    private final CustomListView mboundView1;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public HafScreenGlobalMessagesBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills a two-slot array from the views' binding tags: slot 0 is the root
        // SwipeRefreshLayout and slot 1 the list. No view is found by id and no layout is
        // included, so both static tables are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, HafScreenGlobalMessagesBinding.sIncludes, HafScreenGlobalMessagesBinding.sViewsWithIds);
        this.mboundView1 = (CustomListView)bindings[1];
        this.mboundView1.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout)bindings[0];
        this.swipeRefresh.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty, so the first binding pass writes every view property.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. executeBindings tests mask 0x3, so this bit or the
            // model bit 0x1 rewrites all four view properties.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 53 is accepted. Any other id returns false and changes nothing, which
        // tells the caller that this layout has no such variable.
        if (53 == variableId) {
            this.setModel((GlobalMessageList)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable final GlobalMessageList Model) {
        // Registering under local id 0 moves the observation from the old model to the new one.
        // Later notifications from the new model then arrive in onFieldChange case 0.
        this.updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Nullable
    public GlobalMessageList getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeModel((GlobalMessageList)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The second parameter carries the property id that the model reported. Only id 0 is handled:
     * it sets the same 0x1 bit as setModel and returns true, so all four properties are rebound.
     * Any other property id returns false and leaves the views as they are.
     */
    private boolean onChangeModel(final GlobalMessageList globalMessageList, final int localFieldId) {

        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits under the lock means a change that arrives while views
            // are being written sets a fresh bit for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CustomListAdapter modelMessageAdapter = null;
        boolean modelIsSwipeRefreshEnabled = false;
        int[] modelColorSchemeResources = null;
        SwipeRefreshLayout.OnRefreshListener modelOnRefreshListener = null;
        final GlobalMessageList model = this.mModel;
        // Getters run only when a model is present. Otherwise the locals keep their null or false
        // defaults, and those defaults are written, which for example leaves refreshing disabled.
        if ((dirtyFlags & 0x3L) != 0x0L && model != null) {
            modelMessageAdapter = model.getMessageAdapter();
            modelIsSwipeRefreshEnabled = model.isSwipeRefreshEnabled();
            modelColorSchemeResources = model.getColorSchemeResources();
            modelOnRefreshListener = model.getOnRefreshListener();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.mboundView1.setAdapter(modelMessageAdapter);
            this.swipeRefresh.setColorSchemeResources(modelColorSchemeResources);
            this.swipeRefresh.setEnabled(modelIsSwipeRefreshEnabled);
            this.swipeRefresh.setOnRefreshListener(modelOnRefreshListener);
        }
    }

    @NonNull
    public static HafScreenGlobalMessagesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenGlobalMessagesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        return (HafScreenGlobalMessagesBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_screen_global_messages, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafScreenGlobalMessagesBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenGlobalMessagesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.haf_screen_global_messages, null, false), bindingComponent);
    }

    @NonNull
    public static HafScreenGlobalMessagesBinding bind(@NonNull final View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenGlobalMessagesBinding bind(@NonNull final View view, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs, including the root of another layout, is rejected with a
        // RuntimeException that names the tag it found.
        if (!"layout/haf_screen_global_messages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenGlobalMessagesBinding(bindingComponent, view);
    }
}
