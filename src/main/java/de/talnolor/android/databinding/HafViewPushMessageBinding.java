/*
 * Binds one push message to a row of views with Android data binding: an image, two text views, a
 * badge and a clickable root layout. A Message arrives through setPushMessage or setVariable,
 * which records a dirty bit and asks for a rebind. Property changes reported by the message set
 * further bits through onFieldChange. executeBindings later takes and clears those bits under the
 * object's lock and writes only the views whose bits are set. Clicks on the root layout come back
 * through _internalCallbackOnClick and reach whatever message is current at that moment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.ui.notification.viewmodel.Message;

/**
 * Push-message widget.
 * It shows the type image, a header/main text pair and a badge while the
 * message is unread. Clicks are forwarded to the message.
 */
public class HafViewPushMessageBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    // views
    @NonNull
    public final ImageView imgType;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView pushBadge;
    @NonNull
    public final TextView textDate;
    @NonNull
    public final TextView textMain;
    // variables
    @Nullable
    private Message pushMessage;
    // listeners
    @Nullable
    private final View.OnClickListener clickCallback;
    // value fields
    private long dirtyFlags = -1L;

    /**
     * mapBindings returns the five views by slot: 0 root, 1 image, 2 date text, 3 badge, 4 main
     * text. Each cast must match the view at that slot, or construction fails with
     * ClassCastException. Clearing each tag removes the binding marker once the view is held, and
     * the final invalidateAll queues the first complete bind.
     */
    public HafViewPushMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.imgType = ((ImageView) bindings[1]);
        this.imgType.setTag(null);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.pushBadge = ((TextView) bindings[3]);
        this.pushBadge.setTag(null);
        this.textDate = ((TextView) bindings[2]);
        this.textDate.setTag(null);
        this.textMain = ((TextView) bindings[4]);
        this.textMain.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 means the message was replaced or reported property 0, 0x2 means it reported
     * property 86, and 0x4 means a full rebind. Assigning 0x4 instead of OR-ing it replaces the
     * initial -1, so after construction only the full-rebind bit is pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only variable id 66 is handled; any other id returns false and leaves the binding untouched,
     * so the caller can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (66 == variableId) {
            setPushMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registration comes before the field write, so change reports stop coming from the old
     * message and start coming from the new one. Bit 0x1 then makes the next executeBindings
     * rewrite the image, texts, badge visibility and description from the new value.
     */
    public void setPushMessage(@Nullable Message pushMessage) {
        updateRegistration(0, pushMessage);
        this.pushMessage = pushMessage;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Nullable
    public Message getPushMessage() {
        return pushMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPushMessageChanged((Message) object, fieldId);
        }
        return false;
    }
    /**
     * Property 0 is handled like a replaced message and refreshes every message-driven view.
     * Property 86 sets only 0x2, which passes the 0x7 mask but not 0x5, so only the badge content
     * description is rewritten. Other ids return false and cause no rebind.
     */
    private boolean onPushMessageChanged(Message pushMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing dirtyFlags inside the lock means a change that arrives while views are
     * being written sets a fresh bit and triggers another pass. Example: after only property 86
     * changed, dirtyFlags is 0x2. 0x2 & 0x7 is nonzero but 0x2 & 0x5 is zero, so only the
     * description is read and set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String pushMessageUnreadIconDescription = null;
        Message pushMessage = this.pushMessage;
        Drawable pushMessageImageDrawable = null;
        String pushMessageHeaderText = null;
        String pushMessageMainText = null;
        int pushMessageViewVisibilityAndroidViewViewVISIBLEAndroidViewViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null message leaves the description null, which clears the badge's content
            // description.
            if (pushMessage != null) {
                pushMessageUnreadIconDescription = pushMessage.getUnreadIconDescription();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                boolean pushMessageUnread;
                if (pushMessage != null) {
                    pushMessageImageDrawable = pushMessage.getImageDrawable();
                    pushMessageHeaderText = pushMessage.getHeaderText();
                    pushMessageMainText = pushMessage.getMainText();
                    pushMessageUnread = pushMessage.isUnread();
                }
                else {
                    // With no message the badge counts as read, so it is hidden, and the image and
                    // both texts are set to null.
                    pushMessageUnread = false;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (pushMessageUnread) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // the badge is only shown for unread messages
                pushMessageViewVisibilityAndroidViewViewVISIBLEAndroidViewViewGONE = pushMessageUnread ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgType, pushMessageImageDrawable);
            this.pushBadge.setVisibility(pushMessageViewVisibilityAndroidViewViewVISIBLEAndroidViewViewGONE);
            TextViewBindingAdapter.setText(this.textDate, pushMessageHeaderText);
            TextViewBindingAdapter.setText(this.textMain, pushMessageMainText);
        }
        // The click listener is attached only on a full rebind, because the callback object is
        // fixed for the binding's lifetime and reads the current message on each click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (getBuildSdkInt() >= 4) {

                this.pushBadge.setContentDescription(pushMessageUnreadIconDescription);
            }
        }
    }

    /**
     * sourceId is not checked because this binding creates a single callback, with id 1. The
     * message is read at click time, so a click after setPushMessage(null) does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        Message pushMessage = this.pushMessage;
        boolean pushMessageJavaLangObjectNull = false;

        pushMessageJavaLangObjectNull = (pushMessage) != (null);
        if (pushMessageJavaLangObjectNull) {
            pushMessage.onClick();
        }
    }

    @NonNull
    public static HafViewPushMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewPushMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafViewPushMessageBinding)DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_view_push_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewPushMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, then goes through bind
        // so the root tag is still checked.
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_view_push_message, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewPushMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewPushMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other view, including an
        // untagged one, raises RuntimeException before a binding is built.
        if (!"layout/haf_view_push_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewPushMessageBinding(bindingComponent, view);
    }
}
