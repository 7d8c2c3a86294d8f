/*
 * Data binding for a subscription group layout that exposes a title TextView, an add button with
 * its divider, and a list view, and binds a SubscriptionGroup model to the latter three. setModel,
 * setVariable and change events from the observed model only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and pushes the add-button visibility
 * and the model's adapter into the views. A click on the add button goes through a generated
 * callback to model.onAddClick when a model is set.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.notification.adapter.SubscriptionAdapter;
import de.talnolor.ui.notification.viewmodel.SubscriptionGroup;
import de.talnolor.ui.view.CustomListView;

public class HafViewSubscriptionGroupBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = null;
  @NonNull
  public final Button buttonAdd;
  @NonNull
  public final View dividerButtonAdd;
  @Nullable
  private SubscriptionGroup model;
  @Nullable
  private final View.OnClickListener addClickListener;
  // views
  @NonNull
  private final CustomListView listView;
  @NonNull
  public final TextView textTitle;
  /**
   * Pending-work bits, read and written only under synchronized(this): 0x1 marks a model change
   * and 0x2 a full refresh from invalidateAll, and executeBindings acts on either. It starts with
   * every bit set until the constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1L;

  public HafViewSubscriptionGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
    super(bindingComponent, roots[0], 1);
    // Resolves the layout's four views into an array whose indexes 0 to 3 are read below; each
    // view's tag is cleared after it is taken.
    final Object[] bindings = mapBindings(bindingComponent, roots, 4, includedLayouts, viewsWithIds);
    this.buttonAdd = (Button) bindings[3];
    this.buttonAdd.setTag(null);
    this.dividerButtonAdd = (View) bindings[2];
    this.dividerButtonAdd.setTag(null);
    this.listView = (CustomListView) bindings[1];
    this.listView.setTag(null);
    this.textTitle = (TextView) bindings[0];
    this.textTitle.setTag(null);
    setRootTag(roots);
    // listeners
    addClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so the full-refresh bit replaces any pending bits; since 0x2 lies
      // inside the 0x3 mask, the next pass rebinds everything, including the click listener.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean conditionCheckHolder = true;
    switch (variableId) {
      // Only variable id 53 is accepted and routed to setModel; any other id leaves the binding
      // unchanged and returns false.
      case 53: {
        setModel((SubscriptionGroup) variable);
        break;
      }
      default: {
        conditionCheckHolder = false;
      }
    }
    return conditionCheckHolder;
  }
  
  public void setModel(@Nullable SubscriptionGroup model) {
    // Observes the new model in local slot 0, the single slot passed to the constructor, so its
    // change events reach onFieldChange.
    updateRegistration(0, model);
    this.model = model;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Nullable
  public SubscriptionGroup getModel() {
    return this.model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChange((SubscriptionGroup) object, fieldId);
    }
    return false;
  }
  private boolean onModelChange(SubscriptionGroup model, int fieldId) {
    // Only fieldId 0 marks the model dirty; other property ids return false and trigger no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears the flags under the lock, so changes that arrive while the
      // views are updated set fresh bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SubscriptionGroup model = this.model;
    int modelShowAddButtonInt4Int8 = 0;
    SubscriptionAdapter modelSubscriptionEntryAdapter = null;
    boolean modelShowAddButton = false;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model, showAddButton stays false and the adapter stays null, so the button
        // and divider become GONE and the list gets a null adapter.
        if (model != null) {
          // read model.showAddButton
          modelShowAddButton = model.isShowAddButton();
          // read model.subscriptionEntryAdapter
          modelSubscriptionEntryAdapter = model.getSubscriptionEntryAdapter();
        }
      if((dirtyFlags & 0x3L) != 0) {
        if(modelShowAddButton) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }


        // read model.showAddButton ? View.VISIBLE : View.GONE
        modelShowAddButtonInt4Int8 = ((modelShowAddButton) ? (View.VISIBLE) : (View.GONE));
    }
    // The click listener is set only on a full refresh, that is after construction or
    // invalidateAll, and not on each model change.
    if ((dirtyFlags & 0x2L) != 0) {

      this.buttonAdd.setOnClickListener(addClickListener);
      }
    if ((dirtyFlags & 0x3L) != 0) {

      this.buttonAdd.setVisibility(modelShowAddButtonInt4Int8);
      this.dividerButtonAdd.setVisibility(modelShowAddButtonInt4Int8);
      // The same adapter object also serves as the list's item click listener.
      this.listView.setAdapter(modelSubscriptionEntryAdapter);
      this.listView.setOnItemClickListener(modelSubscriptionEntryAdapter);
      }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
    // localize variables for thread safety
    SubscriptionGroup model = this.model;
    // model != null
    boolean modelJavaLangObjectNull = false;



    // Uses the local copy read above, so a click with no model bound does nothing.
    modelJavaLangObjectNull = (model) != (null);
    if (modelJavaLangObjectNull) {




      model.onAddClick();
    }
  }
  @NonNull
  public static HafViewSubscriptionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static HafViewSubscriptionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (HafViewSubscriptionGroupBinding)DataBindingUtil.inflate(inflater, R.layout.haf_view_subscription_group, root, attachToRoot, bindingComponent);
  }
}
