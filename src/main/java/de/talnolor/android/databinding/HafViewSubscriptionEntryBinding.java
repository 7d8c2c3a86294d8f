/*
 * Binds a subscription entry view model to a RelativeLayout row: a type image, departure and
 * arrival texts, two sub-text views, a message badge, an expand toggle and an expandable panel of
 * five action buttons. setEntry stores the entry and registers it as observed field 0, so its
 * property notifications reach onFieldChange and set one of six dirty bits. executeBindings then
 * reads only the getters gated by the set bits and pushes the results to the views. Clicks on the
 * five buttons go to _internalCallbackOnClick, which dispatches to the current entry's handler.
 * Setters write the shared mDirtyFlags and executeBindings reads and clears them, both under the
 * instance lock.
 */
package de.talnolor.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;

public class HafViewSubscriptionEntryBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.ImageView btnMore;
    @NonNull
    public final android.widget.TextView imgMessages;
    @NonNull
    public final de.talnolor.ui.view.OnlineImageView imgType;
    @NonNull
    public final android.widget.TextView textArrival;
    @NonNull
    public final android.widget.TextView textDeparture;
    @NonNull
    private final android.widget.Button alternativesButton;
    @NonNull
    private final android.widget.Button deleteButton;
    @NonNull
    private final android.widget.Button detailsButton;
    @NonNull
    private final android.widget.LinearLayout expandedContent;
    @NonNull
    private final android.widget.Button messagesButton;
    @NonNull
    public final android.widget.TextView textSub;
    @NonNull
    public final android.widget.TextView textSubRss;
    @NonNull
    private final android.widget.Button editButton;
    // variables
    @Nullable
    private de.talnolor.ui.notification.viewmodel.SubscriptionEntry entry;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * The first root becomes the binding root. The 1 tells the superclass that one observable
     * field slot exists, which setEntry fills with the entry. Fourteen views are mapped by index 0
     * to 13, and each one's tag is reset.
     */
    public HafViewSubscriptionEntryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] roots) {
        super(bindingComponent, roots[0], 1);
        final Object[] bindings = mapBindings(bindingComponent, roots, 14, includes, viewsWithIds);
        this.btnMore = (android.widget.ImageView) bindings[7];
        this.btnMore.setTag(null);
        this.imgMessages = (android.widget.TextView) bindings[6];
        this.imgMessages.setTag(null);
        this.imgType = (de.talnolor.ui.view.OnlineImageView) bindings[1];
        this.imgType.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsButton = (android.widget.Button) bindings[10];
        this.detailsButton.setTag(null);
        this.alternativesButton = (android.widget.Button) bindings[11];
        this.alternativesButton.setTag(null);
        this.editButton = (android.widget.Button) bindings[12];
        this.editButton.setTag(null);
        this.deleteButton = (android.widget.Button) bindings[13];
        this.deleteButton.setTag(null);
        this.expandedContent = (android.widget.LinearLayout) bindings[8];
        this.expandedContent.setTag(null);
        this.messagesButton = (android.widget.Button) bindings[9];
        this.messagesButton.setTag(null);
        this.textArrival = (android.widget.TextView) bindings[3];
        this.textArrival.setTag(null);
        this.textDeparture = (android.widget.TextView) bindings[2];
        this.textDeparture.setTag(null);
        this.textSub = (android.widget.TextView) bindings[4];
        this.textSub.setTag(null);
        this.textSubRss = (android.widget.TextView) bindings[5];
        this.textSubRss.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 messages,
        // 2 details, 3 alternatives, 4 edit, 5 delete. The number in a field's name is not its
        // source id; mCallback1, for example, carries 4 and is set on the edit button.
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask that gates a view update, so it forces every
                // value to be recomputed. It is also the only bit that attaches the click
                // listeners, so they are attached on a full invalidation such as the one in the
                // constructor.
                mDirtyFlags = 0x40L;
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
            // Id 26 is the only accepted variable; anything else returns false without touching
            // the entry.
            if (26 == variableId) {
                setEntry((de.talnolor.ui.notification.viewmodel.SubscriptionEntry) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setEntry(@Nullable de.talnolor.ui.notification.viewmodel.SubscriptionEntry Entry) {
        // Registering the entry as observed field 0 lets its property notifications reach
        // onFieldChange. This is done before the field is assigned and the 0x1 bit is set.
        updateRegistration(0, Entry);
        this.entry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public de.talnolor.ui.notification.viewmodel.SubscriptionEntry getEntry() {
        return entry;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the entry registered in setEntry, is handled; notifications for any
        // other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((de.talnolor.ui.notification.viewmodel.SubscriptionEntry) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntry(de.talnolor.ui.notification.viewmodel.SubscriptionEntry Entry, int fieldId) {
        // Each recognised field id ORs in one bit, and each bit enables a different mask in
        // executeBindings. Id 0 acts like a new entry (0x1), 51 refreshes the content description
        // (0x2), 83 the sub text (0x4), 74 the badge visibility (0x8), 52 the message icon (0x10)
        // and 27 the expanded state (0x20). Any other id returns false and causes no rebind, so
        // arrival, departure, image and button visibility refresh only when 0x1 or 0x40 is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // Taking and zeroing the flags in one locked step means a notification that arrives
            // during this pass sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // read entry
        de.talnolor.ui.notification.viewmodel.SubscriptionEntry entry = this.entry;
        // read entry.isDeleteAvailable() ? android.view.View.VISIBLE : View.GONE
        int androidViewViewVISIBLEViewGONE = 0;
        // read entry.isShowDetails() ? android.view.View.VISIBLE : View.GONE
        int androidViewViewVISIBLEViewGONE1 = 0;
        // read entry.isShowMessages() ? android.view.View.VISIBLE : View.GONE
        int androidViewViewVISIBLEViewGONE2 = 0;
        // read entry.isShowAlternatives() ? android.view.View.VISIBLE : View.GONE
        int androidViewViewVISIBLEViewGONE3 = 0;
        // read entry.getImageUrl()
        String entryImageUrl = null;
        // read entry.getImage()
        android.graphics.drawable.Drawable entryImage = null;
        // read entry.isDeleteAvailable()
        boolean entryDeleteAvailable = false;
        // read entry.getArrival() != null ? android.view.View.VISIBLE : View.GONE
        int androidViewViewVISIBLEViewGONE4 = 0;
        // read entry.getArrival()
        String entryArrival = null;
        // read entry.getSubText()
        String entrySubText = null;
        // read entry.isShowDetails()
        boolean entryShowDetails = false;
        // Filled below with a resolved color integer, not a resource id, chosen by whether the
        // entry has an image.
        int androidColorHafBgLightAndroidColorHafTransparent = 0;
        // read entry.isExpanded() ? android.view.View.VISIBLE : View.GONE
        int gone = 0;
        // read entry.getMessageConnectionDescription()
        String entryMessageConnectionDescription = null;
        // read entry.isEditAvailable() ? android.view.View.VISIBLE : View.GONE
        int androidViewViewVISIBLEViewGONE5 = 0;
        // visibility of textSubRss
        int androidViewViewVISIBLEViewGONE6 = 0;
        // read entry.isShowMessages()
        boolean entryShowMessages = false;
        // read entry.getDownloadCompleteListener()
        de.talnolor.ui.view.DownloadCompleteListener entryDownloadCompleteListener = null;
        // read entry.isShowAlternatives()
        boolean entryShowAlternatives = false;
        // read entry.getHasSubText()
        boolean entryHasSubText = false;
        // visibility of textSub
        int androidViewViewVISIBLEViewGONE8 = 0;
        // read entry.isEditAvailable()
        boolean entryEditAvailable = false;
        // read entry.getDeparture()
        String entryDeparture = null;
        // read entry.isShowMessageBadge()
        boolean entryShowMessageBadge = false;
        // read entry.isShowMessageBadge() ? android.view.View.VISIBLE : View.GONE
        int messageBadgeVisibility = 0;
        // read entry.isExpanded()
        boolean entryExpanded = false;
        // read entry.isExpanded() ? haf_ic_up : haf_ic_down
        android.graphics.drawable.Drawable entryExpandedDrawable = null;
        // read entry.getSubTextStyle()
        int entrySubTextStyle = 0;
        // read subTextStyle == 1
        boolean subTextStyle1 = false;
        // read subTextStyle != 1
        boolean subTextStyleNot1 = false;
        // read entry.getMessageIconResource()
        int entryMessageIconResource = 0;
        // read entry.getDeparture() != null ? android.view.View.VISIBLE : View.GONE
        int androidViewViewVISIBLEViewGONE13 = 0;

        // 0x7f covers all seven persistent bits. Bits above them are set only on this local copy,
        // to record which way a condition went.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                // With a null entry every getter result keeps its default: booleans false, and
                // strings, drawable and listener null. All five buttons and the arrival and
                // departure texts therefore end up GONE.
                if (entry != null) {
                    // read entry.getImageUrl()
                    entryImageUrl = entry.getImageUrl();
                    // read entry.getImage()
                    entryImage = entry.getImage();
                    // read entry.isDeleteAvailable()
                    entryDeleteAvailable = entry.isDeleteAvailable();
                    // read entry.getArrival()
                    entryArrival = entry.getArrival();
                    // read entry.isShowDetails()
                    entryShowDetails = entry.isShowDetails();
                    // read entry.isShowMessages()
                    entryShowMessages = entry.isShowMessages();
                    // read entry.getDownloadCompleteListener()
                    entryDownloadCompleteListener = entry.getDownloadCompleteListener();
                    // read entry.isShowAlternatives()
                    entryShowAlternatives = entry.isShowAlternatives();
                    // read entry.getHasSubText()
                    entryHasSubText = entry.getHasSubText();
                    // read entry.isEditAvailable()
                    entryEditAvailable = entry.isEditAvailable();
                    // read entry.getDeparture()
                    entryDeparture = entry.getDeparture();
                }

                if ((dirtyFlags & 0x41L) != 0) {
                    if (entryDeleteAvailable) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (entryShowDetails) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (entryShowMessages) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (entryShowAlternatives) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    // The pair set here for a sub text, 0x4000 and 0x40000000, is tested again
                    // further down to decide whether getSubTextStyle is called and which
                    // comparison is made.
                    if (entryHasSubText) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (entryEditAvailable) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // read android.view.View.VISIBLE : View.GONE
                androidViewViewVISIBLEViewGONE = entryDeleteAvailable ? android.view.View.VISIBLE : android.view.View.GONE;
                // read android.view.View.VISIBLE : View.GONE
                androidViewViewVISIBLEViewGONE1 = entryShowDetails ? android.view.View.VISIBLE : android.view.View.GONE;
                // read android.view.View.VISIBLE : View.GONE
                androidViewViewVISIBLEViewGONE2 = entryShowMessages ? android.view.View.VISIBLE : android.view.View.GONE;
                // read android.view.View.VISIBLE : View.GONE
                androidViewViewVISIBLEViewGONE3 = entryShowAlternatives ? android.view.View.VISIBLE : android.view.View.GONE;
                // read android.view.View.VISIBLE : View.GONE
                androidViewViewVISIBLEViewGONE5 = entryEditAvailable ? android.view.View.VISIBLE : android.view.View.GONE;

                // Without an image the type icon gets the light background color; with one it gets
                // the transparent color.
                if ((dirtyFlags & 0x41L) != 0) {
                    if (entryImage == null) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // Arrival and departure are hidden with GONE only when their string is null; an
                // empty string still counts as present and stays VISIBLE.
                if ((dirtyFlags & 0x41L) != 0) {
                    if (entryArrival != null) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (entryDeparture != null) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // read entry.image == null ? imgType.getColor(R.color.haf_bg_light) : imgType.getColor(R.color.haf_transparent)
                androidColorHafBgLightAndroidColorHafTransparent = (entryImage == null) ? getColorFromResource(imgType, R.color.haf_bg_light) : getColorFromResource(imgType, R.color.haf_transparent);
                // read android.view.View.VISIBLE : View.GONE
                androidViewViewVISIBLEViewGONE4 = (entryArrival != null) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read android.view.View.VISIBLE : View.GONE
                androidViewViewVISIBLEViewGONE13 = (entryDeparture != null) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The sub text is read for a new entry (0x1), a full rebind (0x40) or its own
            // notification (0x4). The 0x4 path updates the text without recomputing which sub-text
            // view is visible.
            if ((dirtyFlags & 0x45L) != 0) {
                if (entry != null) {
                    // read entry.getSubText()
                    entrySubText = entry.getSubText();
                }
            }
            // Follows the same pattern for the content description, gated by bit 0x2.
            if ((dirtyFlags & 0x43L) != 0) {
                if (entry != null) {
                    // read entry.getMessageConnectionDescription()
                    entryMessageConnectionDescription = entry.getMessageConnectionDescription();
                }
            }
            // Badge visibility follows isShowMessageBadge; false, which includes a null entry,
            // hides the badge with GONE.
            if ((dirtyFlags & 0x49L) != 0) {
                if (entry != null) {
                    // read entry.isShowMessageBadge()
                    entryShowMessageBadge = entry.isShowMessageBadge();
                }

                if ((dirtyFlags & 0x49L) != 0) {
                    if (entryShowMessageBadge) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read android.view.View.VISIBLE : View.GONE
                messageBadgeVisibility = entryShowMessageBadge ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The expanded state drives three views. true shows haf_ic_up on the toggle and makes
            // the panel VISIBLE and enabled; false shows haf_ic_down and makes the panel GONE and
            // disabled.
            if ((dirtyFlags & 0x61L) != 0) {
                if (entry != null) {
                    // read entry.isExpanded()
                    entryExpanded = entry.isExpanded();
                }

                if ((dirtyFlags & 0x61L) != 0) {
                    if (entryExpanded) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // read entry.isExpanded() ? haf_ic_up : haf_ic_down
                entryExpandedDrawable = entryExpanded ? getDrawableFromResource(btnMore, R.drawable.haf_ic_up) : getDrawableFromResource(btnMore, R.drawable.haf_ic_down);
                // read android.view.View.VISIBLE : View.GONE
                gone = entryExpanded ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // With a null entry the icon resource stays 0, and passing 0 to setBackgroundResource
            // removes the badge background.
            if ((dirtyFlags & 0x51L) != 0) {
                if (entry != null) {
                    // read entry.getMessageIconResource()
                    entryMessageIconResource = entry.getMessageIconResource();
                }
            }
        }
        // These bits come only from the hasSubText branch above, so the style getter is called
        // only when a sub text exists.
        if ((dirtyFlags & 0x40004000L) != 0) {
            if (entry != null) {
                // read entry.getSubTextStyle()
                entrySubTextStyle = entry.getSubTextStyle();
            }
            // For example, style 1 sets subTextStyle1 so textSubRss is shown. Any other value,
            // such as 0 or 2, sets subTextStyleNot1 so textSub is shown instead.
            if ((dirtyFlags & 0x40000000L) != 0) {
                // read subTextStyle == 1
                subTextStyle1 = (entrySubTextStyle) == (1);
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // read subTextStyle != 1
                subTextStyleNot1 = (entrySubTextStyle) != (1);
            }
        }
        // Uses the same 0x41 mask as the sub text reads, so the two sub-text views change
        // visibility only when the entry is replaced or everything is invalidated.
        if ((dirtyFlags & 0x41L) != 0) {
            // both sub text views stay hidden without a sub text
            if (!entryHasSubText) {
                subTextStyleNot1 = false;
            }
            if (!entryHasSubText) {
                subTextStyle1 = false;
            }

            if ((dirtyFlags & 0x41L) != 0) {
                if (subTextStyleNot1) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (subTextStyle1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read android.view.View.VISIBLE : View.GONE
            androidViewViewVISIBLEViewGONE6 = subTextStyle1 ? android.view.View.VISIBLE : android.view.View.GONE;
            // read android.view.View.VISIBLE : View.GONE
            androidViewViewVISIBLEViewGONE8 = subTextStyleNot1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnMore, entryExpandedDrawable);
            this.expandedContent.setEnabled(entryExpanded);
            this.expandedContent.setVisibility(gone);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.imgMessages.setVisibility(messageBadgeVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.imgMessages.setBackgroundResource(entryMessageIconResource);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The resolved color is converted into a drawable before it becomes the type image
            // background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imgType, android.databinding.adapters.Converters.convertColorToDrawable(androidColorHafBgLightAndroidColorHafTransparent));
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgType, entryImage);
            this.imgType.setImageUrl(entryImageUrl);
            this.imgType.setDownloadCompleteListener(entryDownloadCompleteListener);
            this.detailsButton.setVisibility(androidViewViewVISIBLEViewGONE1);
            this.alternativesButton.setVisibility(androidViewViewVISIBLEViewGONE3);
            this.editButton.setVisibility(androidViewViewVISIBLEViewGONE5);
            this.deleteButton.setVisibility(androidViewViewVISIBLEViewGONE);
            this.messagesButton.setVisibility(androidViewViewVISIBLEViewGONE2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textArrival, entryArrival);
            this.textArrival.setVisibility(androidViewViewVISIBLEViewGONE4);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDeparture, entryDeparture);
            this.textDeparture.setVisibility(androidViewViewVISIBLEViewGONE13);
            // Both sub-text views receive the same text further down; only these two visibilities
            // decide which one the user sees.
            this.textSub.setVisibility(androidViewViewVISIBLEViewGONE8);
            this.textSubRss.setVisibility(androidViewViewVISIBLEViewGONE6);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The content description is applied only when the build SDK level is at least 4;
            // below that the root keeps whatever description it had.
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(entryMessageConnectionDescription);
            }
        }
        // Listeners are attached only when 0x40 is set, and a new entry does not reattach them.
        // This works because they look up the entry at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.detailsButton.setOnClickListener(mCallback2);
            this.alternativesButton.setOnClickListener(mCallback3);
            this.editButton.setOnClickListener(mCallback1);
            this.deleteButton.setOnClickListener(mCallback5);
            this.messagesButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSub, entrySubText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSubRss, entrySubText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // this.entry is read when the click happens, so the click reaches the most recently bound
        // entry; with a null entry the click does nothing.
        switch(sourceId) {
            case 1: {
                // entry != null
                boolean entryJavaLangObjectNull = false;
                // entry
                de.talnolor.ui.notification.viewmodel.SubscriptionEntry entry = this.entry;

                entryJavaLangObjectNull = (entry) != (null);
                if (entryJavaLangObjectNull) {
                    entry.onMessagesClick();
                }
                break;
            }
            case 2: {
                // entry != null
                boolean entryJavaLangObjectNull_1 = false;
                // entry
                de.talnolor.ui.notification.viewmodel.SubscriptionEntry entry_1 = this.entry;

                entryJavaLangObjectNull_1 = (entry_1) != (null);
                if (entryJavaLangObjectNull_1) {
                    entry_1.onDetailsClick();
                }
                break;
            }
            case 3: {
                // entry != null
                boolean entryJavaLangObjectNull_2 = false;
                // entry
                de.talnolor.ui.notification.viewmodel.SubscriptionEntry entry_2 = this.entry;

                entryJavaLangObjectNull_2 = (entry_2) != (null);
                if (entryJavaLangObjectNull_2) {
                    entry_2.onAlternativesClick();
                }
                break;
            }
            case 4: {
                // entry != null
                boolean entryJavaLangObjectNull_3 = false;
                // entry
                de.talnolor.ui.notification.viewmodel.SubscriptionEntry entry_3 = this.entry;

                entryJavaLangObjectNull_3 = (entry_3) != (null);
                if (entryJavaLangObjectNull_3) {
                    entry_3.onEditClick();
                }
                break;
            }
            case 5: {
                // entry != null
                boolean entryJavaLangObjectNull_4 = false;
                // entry
                de.talnolor.ui.notification.viewmodel.SubscriptionEntry entry_4 = this.entry;

                entryJavaLangObjectNull_4 = (entry_4) != (null);
                if (entryJavaLangObjectNull_4) {
                    entry_4.onDeleteClick();
                }
                break;
            }
        }
    }

    /**
     * Uses the library's default binding component; the four-argument form lets callers supply
     * their own.
     */
    @NonNull
    public static HafViewSubscriptionEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewSubscriptionEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HafViewSubscriptionEntryBinding) DataBindingUtil.inflate(inflater, R.layout.haf_view_subscription_entry, root, attachToRoot, bindingComponent);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entry
        flag 1 (0x2L): entry.messageConnectionDescription
        flag 2 (0x4L): entry.subText
        flag 3 (0x8L): entry.showMessageBadge
        flag 4 (0x10L): entry.messageIconResource
        flag 5 (0x20L): entry.expanded
        flag 6 (0x40L): null
    flag mapping end*/
}
