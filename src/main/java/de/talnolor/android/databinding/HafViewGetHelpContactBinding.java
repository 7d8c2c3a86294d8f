/*
 * Binds an emergency contact row to a ContactItemViewModel. The row shows an icon and name,
 * enables or disables the SMS button and its icon together, and forwards SMS and call clicks to
 * the model. Two listener wrappers, with source ids 1 and 2, send both buttons into
 * _internalCallbackOnClick, which picks onSendMessage or onCallNow by that id. setModel marks a
 * dirty bit and schedules executeBindings, which reads and clears the flags under a lock and then
 * updates the views.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.emergencycontact.gethelp.ContactItemViewModel;

public class HafViewGetHelpContactBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Wraps clicks on the call button with source id 2.
     */
    @Nullable
    private final View.OnClickListener callClickListener;
    /**
     * Wraps clicks on the SMS button with source id 1.
     */
    @Nullable
    private final View.OnClickListener smsClickListener;
    // Bit 0: model changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    @Nullable
    private ContactItemViewModel viewModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final LinearLayout smsButton;
    @NonNull
    private final ImageView smsIcon;
    @NonNull
    private final LinearLayout callButton;

    public HafViewGetHelpContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Six tagged views fill slots 0 to 5, in the order the casts below expect.
        Object[] objects = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) objects[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) objects[2];
        this.nameView.setTag(null);
        this.smsButton = (LinearLayout) objects[3];
        this.smsButton.setTag(null);
        this.smsIcon = (ImageView) objects[4];
        this.smsIcon.setTag(null);
        this.callButton = (LinearLayout) objects[5];
        this.callButton.setTag(null);
        setRootTag(view);
        this.callClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The ids given here must match the cases in _internalCallbackOnClick: 1 sends a message,
        // 2 starts a call.
        this.smsClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone makes the next pass refresh all views and attach both listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 53 is the id of the "model" binding variable
        if (53 == variableId) {
            setModel((ContactItemViewModel) variable);
        } else {
            // Any other id returns false; a wrong-typed object under id 53 throws
            // ClassCastException.
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ContactItemViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // ORing keeps any pending full-rebind bit; 2 becomes 3, and both values rebind the
            // model-driven views.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Nullable
    public ContactItemViewModel getModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (zero was passed to super), so there is no field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean smsButtonEnabledboolean;
        Drawable contactIcon;
        String name;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Read and clear in one locked step, so bits set later by setModel survive for the
            // next pass.
            this.dirtyFlags = 0L;
        }
        smsButtonEnabledboolean = false;
        contactIcon = null;
        name = null;
        ContactItemViewModel viewModel = this.viewModel;
        // Values are read only when a bit in mask 3 is set and a model exists; otherwise the icon
        // and name become null and SMS stays disabled.
        if ((3 & dirtyFlags) != 0 && viewModel != null) {
            smsButtonEnabledboolean = viewModel.isSmsButtonEnabled();
            name = viewModel.getName();
            contactIcon = viewModel.getContactIcon();
        }
        if ((3 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, contactIcon);
            TextViewBindingAdapter.setText(this.nameView, name);
            // The button and its icon always share one enabled state; a disabled button does not
            // deliver clicks to its listener, so onSendMessage cannot fire from it.
            this.smsButton.setEnabled(smsButtonEnabledboolean);
            this.smsIcon.setEnabled(smsButtonEnabledboolean);
        }
        // Listeners are attached only on a full rebind, since they look up the current model at
        // click time.
        if ((2 & dirtyFlags) != 0) {
            this.smsButton.setOnClickListener(this.smsClickListener);
            this.callButton.setOnClickListener(this.callClickListener);
        }
    }

    @NonNull
    public static HafViewGetHelpContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewGetHelpContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafViewGetHelpContactBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_get_help_contact, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafViewGetHelpContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewGetHelpContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the new root view directly.
        return bind(inflater.inflate(R.layout.haf_view_get_help_contact, null, false), bindingComponent);
    }

    @NonNull
    public static HafViewGetHelpContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewGetHelpContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout is accepted; anything else throws the
        // RuntimeException below.
        if ("layout/haf_view_get_help_contact_0".equals(view.getTag())) {
            return new HafViewGetHelpContactBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        ContactItemViewModel viewModel;
        // Dispatches by the id given to each listener in the constructor; an unknown id matches no
        // case and does nothing.
        switch (sourceId) {
            case 1 :
                viewModel = this.viewModel;
                // A null model drops the click, e.g. after setModel(null).
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSendMessage();
                }
                break;
            case 2 :
                viewModel = this.viewModel;
                // Same null check for the call button, read fresh on each click.
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCallNow();
                }
                break;
        }
    }
}
