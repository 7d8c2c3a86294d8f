/*
 * Binds a subscriptions screen layout to a SubscriptionList. The layout holds a swipe-refresh
 * container, a global pause switch, a no-subscriptions hint text and six SubscriptionGroupView
 * panels. Change notifications from the list (listener slot 3) and from each of its six groups
 * (slots 0–2 and 4–6) set bits in a shared dirty-flag mask, and requestRebind leads to
 * executeBindings. executeBindings snapshots and clears the mask, re-reads only the model values
 * behind the set bits and writes them into the matching views. invalidateAll sets bit 0x10000,
 * which every mask tests, so the first pass after construction writes every view. The static
 * inflate and bind overloads build an instance from a layout inflater or from an already inflated
 * root view.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import de.talnolor.ui.notification.view.SubscriptionGroupView;
import de.talnolor.ui.notification.viewmodel.SubscriptionGroup;
import de.talnolor.ui.notification.viewmodel.SubscriptionList;

/**
 * Holds the views mapped from the layout and the one bound variable; callers reach views through
 * the public fields and reach the model only through setModel and getModel.
 */
public class HafScreenSubscriptionsBinding extends android.databinding.ViewDataBinding {


    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds = null;
    /**
     * Dirty-flag bitmask guarded by synchronized(this): 0x1 journey group, 0x2 interval group, 0x4
     * region group, 0x8 model, 0x10 reminder group, 0x20 single group, 0x40 RSS group, 0x80 to
     * 0x8000 single model properties, 0x10000 full rebind; starting at -1 marks every bit until
     * the constructor's invalidateAll replaces it.
     */
    private  long mDirtyFlags = -1L;
    @NonNull
    public final Switch pushGlobalPauseSwitch;
    @NonNull
    public final SubscriptionGroupView pushGroupIntervalPush;
    @NonNull
    public final SubscriptionGroupView pushGroupJourneyPush;
    @NonNull
    public final SubscriptionGroupView pushGroupRegionPush;
    @NonNull
    public final SubscriptionGroupView pushGroupReminder;
    @NonNull
    public final SubscriptionGroupView pushGroupRssPush;
    @NonNull
    public final SubscriptionGroupView pushGroupSinglePush;
    @NonNull
    public final TextView pushTextNoSubscriptions;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Current model; executeBindings copies it into a local once per pass, so every read in that
     * pass uses the same instance.
     */
    @Nullable
    private SubscriptionList model;
    @NonNull
    private final LinearLayout mRootView;

    /**
     * Wraps an already inflated root; the bind methods reach it only after checking the root's
     * tag.
     */
    public HafScreenSubscriptionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 given to the superclass is the number of observable listener slots, matching ids 0
        // to 6 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 7);
        // Collects the layout's 10 tagged views into an array indexed 0 to 9; each cast below
        // relies on that index holding the stated view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mRootView = ((LinearLayout) bindings[0]);
        // Each view's tag is cleared once it has been mapped, so the tags serve only to locate
        // views here.
        this.mRootView.setTag(null);
        this.pushGlobalPauseSwitch = ((Switch) bindings[1]);
        this.pushGlobalPauseSwitch.setTag(null);
        this.pushGroupIntervalPush = ((SubscriptionGroupView) bindings[5]);
        this.pushGroupIntervalPush.setTag(null);
        this.pushGroupJourneyPush = ((SubscriptionGroupView) bindings[8]);
        this.pushGroupJourneyPush.setTag(null);
        this.pushGroupRegionPush = ((SubscriptionGroupView) bindings[7]);
        this.pushGroupRegionPush.setTag(null);
        this.pushGroupReminder = ((SubscriptionGroupView) bindings[6]);
        this.pushGroupReminder.setTag(null);
        this.pushGroupRssPush = ((SubscriptionGroupView) bindings[9]);
        this.pushGroupRssPush.setTag(null);
        this.pushGroupSinglePush = ((SubscriptionGroupView) bindings[4]);
        this.pushGroupSinglePush.setTag(null);
        this.pushTextNoSubscriptions = ((TextView) bindings[3]);
        this.pushTextNoSubscriptions.setTag(null);
        this.swipeRefresh = ((SwipeRefreshLayout) bindings[2]);
        this.swipeRefresh.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full pass. Until setModel is called, that pass binds model-null
        // defaults: all groups hidden, the hint shown and the switch unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x10000 is part of every mask
                // tested in executeBindings, so this one bit already forces every view update.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including a bit added by a field change after
            // the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 53 is accepted, and it is routed to setModel with an unchecked cast;
        // any other id leaves the binding unchanged and returns false, telling the caller the
        // variable was not consumed.
        if (53 == variableId) {
            setModel((SubscriptionList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SubscriptionList model) {
        // Moves listener slot 3 onto the new model, so later notifications from it arrive in
        // onFieldChange as local field 3.
        updateRegistration(3, model);
        this.model = model;
        synchronized(this) {
            // 0x8 appears in every mask in executeBindings, so swapping the model refreshes every
            // view, and the six groups are read again and re-registered.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 53 changed before the rebind is scheduled.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public SubscriptionList getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by listener slot. These ids must match the updateRegistration calls, because
        // slot 3 is cast to SubscriptionList and the others to SubscriptionGroup without checks.
        // Returning true means a dirty bit was set and a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeJourneyPushGroup((SubscriptionGroup) object, fieldId);
            case 1 :
                return onChangeIntervalPushGroup((SubscriptionGroup) object, fieldId);
            case 2 :
                return onChangeRegionPushGroup((SubscriptionGroup) object, fieldId);
            case 3 :
                return onChangeModel((SubscriptionList) object, fieldId);
            case 4 :
                return onChangeReminderGroup((SubscriptionGroup) object, fieldId);
            case 5 :
                return onChangeSinglePushGroup((SubscriptionGroup) object, fieldId);
            case 6 :
                return onChangeRssPushGroup((SubscriptionGroup) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJourneyPushGroup(SubscriptionGroup JourneyPushGroup, int fieldId) {
        // A group only reports a whole-object change, field id 0; other field ids from a group are
        // ignored and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntervalPushGroup(SubscriptionGroup IntervalPushGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegionPushGroup(SubscriptionGroup RegionPushGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(SubscriptionList Model, int fieldId) {
        // Field id 0 means the whole model changed; it maps to the same 0x8 bit as setModel, so
        // every view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // Field ids not listed return false, so properties this layout does not show trigger no
        // rebind.
        return false;
    }
    private boolean onChangeReminderGroup(SubscriptionGroup ReminderGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSinglePushGroup(SubscriptionGroup SinglePushGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRssPushGroup(SubscriptionGroup RssPushGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a notification arriving while views are being
            // written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibility = 0;
        int visibilityReminder = 0;
        int visibilityIntervalPush = 0;
        int visibilityJourneyPush = 0;
        int alarmStateText = 0;
        int visibilitySinglePush = 0;
        boolean alarmPaused = false;
        int[] colorSchemeResources = null;
        int visibilityRegionPush = 0;
        boolean isSwipeRefreshEnabled = false;
        int visibilityRssPush = 0;
        // Every local starts at null, false or 0 and keeps that value when the model is null. A
        // null model therefore hands null groups to the panels, hides every group, shows the hint
        // and leaves the switch unchecked.
        SubscriptionList model = this.model;
        SubscriptionGroup JourneyPushGroup = null;
        SubscriptionGroup RegionPushGroup = null;
        SubscriptionGroup SinglePushGroup = null;
        SubscriptionGroup RssPushGroup = null;
        SubscriptionGroup ReminderGroup = null;
        SubscriptionGroup IntervalPushGroup = null;
        boolean isRemindersAvailable = false;
        CompoundButton.OnCheckedChangeListener pauseSwitchListener = null;
        boolean isIntervalPushAvailable = false;
        boolean isRegionPushAvailable = false;
        boolean isRssPushAvailable = false;
            boolean isJourneyPushAvailable = false;
        SwipeRefreshLayout.OnRefreshListener  swipeRefreshOnRefresh = null;
        boolean isSinglePushAvailable = false;
        boolean isHideHint = false;



        // 0x1ffff covers bits 0x1 through 0x10000; higher bits are only set later inside this
        // method, so this tests whether any real change is pending.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Each group block runs when the model was replaced (0x8), on a full rebind (0x10000)
            // or when that group itself notified; for example, 0x10009 is 0x10000 | 0x8 | 0x1 for
            // the journey group.
            if ((dirtyFlags & 0x10009L) != 0) {

                    if (model != null) {
                        // read model.getJourneyPushGroup()
                        JourneyPushGroup = model.getJourneyPushGroup();
                    }

                // Re-registers slot 0 on whatever group the model returns now, so the listener
                // follows the group the model currently holds.
                updateRegistration(0, JourneyPushGroup);
            }
            if ((dirtyFlags & 0x1000aL) != 0) {

                    if (model != null) {
                        // read model.getIntervalPushGroup()
                        IntervalPushGroup = model.getIntervalPushGroup();
                    }

                updateRegistration(1, IntervalPushGroup);
            }
            if ((dirtyFlags & 0x1000cL) != 0) {

                    if (model != null) {
                        // read model.getRegionPushGroup()
                        RegionPushGroup = model.getRegionPushGroup();
                    }

                updateRegistration(2, RegionPushGroup);
            }
            // Listeners, color scheme and the swipe-enabled flag have no field bit of their own.
            // They are re-read only when the model is replaced, notifies field id 0, or everything
            // is invalidated.
            if ((dirtyFlags & 0x10008L) != 0) {

                                if (model != null) {
                                    swipeRefreshOnRefresh = model.getOnRefreshListener();
                                    pauseSwitchListener = model.getPauseSwitchListener();
                                    colorSchemeResources = model.getColorSchemeResources();
                                    // read model.swipeRefreshEnabled
                                    isSwipeRefreshEnabled = model.isSwipeRefreshEnabled();
                                }
            }
            if ((dirtyFlags & 0x10018L) != 0) {

                    if (model != null) {
                        // read model.getReminderGroup()
                        ReminderGroup = model.getReminderGroup();
                    }

                updateRegistration(4, ReminderGroup);
            }
            if ((dirtyFlags & 0x10028L) != 0) {

                    if (model != null) {
                        // read model.getSinglePushGroup()
                        SinglePushGroup = model.getSinglePushGroup();
                    }

                updateRegistration(5, SinglePushGroup);
            }
            if ((dirtyFlags & 0x10048L) != 0) {

                    if (model != null) {
                        // read model.getRssPushGroup()
                        RssPushGroup = model.getRssPushGroup();
                    }

                updateRegistration(6, RssPushGroup);
            }
            if ((dirtyFlags & 0x10088L) != 0) {

                    if (model != null) {
                        // read model.alarmStateText
                        alarmStateText = model.getAlarmStateText();
                    }
            }
            if ((dirtyFlags & 0x10108L) != 0) {

                    if (model != null) {
                        // read model.alarmPaused
                        alarmPaused = model.isAlarmPaused();
                    }
            }
            // The hint uses the inverse mapping: hideHint true gives GONE and false gives VISIBLE,
            // so with a null model the no-subscriptions text stays visible.
            if ((dirtyFlags & 0x10208L) != 0) {

                    if (model != null) {
                        // read model.hideHint
                        isHideHint = model.isHideHint();
                    }
                if((dirtyFlags & 0x10208L) != 0) {
                    if(isHideHint) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read model.hideHint ? 8 : 0
                    visibility = (isHideHint) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // Each availability block maps true to VISIBLE and false to GONE for its group panel,
            // gated by model, full rebind or its own bit; for example, mask 0x10408 reacts to
            // 0x400, set by field id 76.
            if ((dirtyFlags & 0x10408L) != 0) {

                    if (model != null) {
                        // read model.singlePushAvailable
                        isSinglePushAvailable = model.isSinglePushAvailable();
                    }
                if((dirtyFlags & 0x10408L) != 0) {
                    if(isSinglePushAvailable) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read model.singlePushAvailable ? 0 : 8
                    visibilitySinglePush = (isSinglePushAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x10808L) != 0) {

                    if (model != null) {
                        // read model.intervalPushAvailable
                        isIntervalPushAvailable = model.isIntervalPushAvailable();
                    }
                if((dirtyFlags & 0x10808L) != 0) {
                    if(isIntervalPushAvailable) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read model.intervalPushAvailable ? 0 : 8
                    visibilityIntervalPush = (isIntervalPushAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x11008L) != 0) {

                    if (model != null) {
                        // read model.remindersAvailable
                        isRemindersAvailable = model.isRemindersAvailable();
                    }
                if((dirtyFlags & 0x11008L) != 0) {
                    if(isRemindersAvailable) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read model.remindersAvailable ? 0 : 8
                    visibilityReminder = (isRemindersAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x12008L) != 0) {

                    if (model != null) {
                        // read model.regionPushAvailable
                        isRegionPushAvailable = model.isRegionPushAvailable();
                    }
                if((dirtyFlags & 0x12008L) != 0) {
                    if(isRegionPushAvailable) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read model.regionPushAvailable ? 0 : 8
                    visibilityRegionPush = (isRegionPushAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x14008L) != 0) {

                    if (model != null) {
                        // read model.journeyPushAvailable
                        isJourneyPushAvailable = model.isJourneyPushAvailable();
                    }
                if((dirtyFlags & 0x14008L) != 0) {
                    if(isJourneyPushAvailable) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read model.journeyPushAvailable ? 0 : 8
                    visibilityJourneyPush = (isJourneyPushAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (model != null) {
                        // read model.rssPushAvailable
                        isRssPushAvailable = model.isRssPushAvailable();
                    }
                if((dirtyFlags & 0x18008L) != 0) {
                    if(isRssPushAvailable) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read model.rssPushAvailable ? 0 : 8
                    visibilityRssPush = (isRssPushAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // This phase writes a view only when its bits are in the snapshot. A view whose bits are
        // clear keeps what it showed, since its local would still hold a default rather than a
        // real value.
        if ((dirtyFlags & 0x10408L) != 0) {

            this.pushGroupSinglePush.setVisibility(visibilitySinglePush);
        }
        if ((dirtyFlags & 0x10808L) != 0) {

            this.pushGroupIntervalPush.setVisibility(visibilityIntervalPush);
        }
        if ((dirtyFlags & 0x12008L) != 0) {

            this.pushGroupRegionPush.setVisibility(visibilityRegionPush);
        }
        if ((dirtyFlags & 0x14008L) != 0) {

            this.pushGroupJourneyPush.setVisibility(visibilityJourneyPush);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            this.pushGroupRssPush.setVisibility(visibilityRssPush);
        }
        // Uses the same mask as the read block above, so setGroup always receives the value just
        // read; with a null model that value is null.
        if ((dirtyFlags & 0x10009L) != 0) {

            this.pushGroupJourneyPush.setGroup(JourneyPushGroup);
        }
        if ((dirtyFlags & 0x1000aL) != 0) {

            this.pushGroupIntervalPush.setGroup(IntervalPushGroup);
        }
        if ((dirtyFlags & 0x11008L) != 0) {

            this.pushGroupReminder.setVisibility(visibilityReminder);
        }
        if ((dirtyFlags & 0x10208L) != 0) {

            this.pushTextNoSubscriptions.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x10108L) != 0) {

                    this.pushGlobalPauseSwitch.setChecked(alarmPaused);
        }
        if ((dirtyFlags & 0x1000cL) != 0) {

            this.pushGroupRegionPush.setGroup(RegionPushGroup);
        }
        // When this block and the setChecked block both run, as on the first pass, setChecked
        // happens earlier in the pass, so the listener installed here is not called for that
        // state.
        if ((dirtyFlags & 0x10008L) != 0) {

                    this.pushGlobalPauseSwitch.setOnCheckedChangeListener(pauseSwitchListener);
                    this.swipeRefresh.setColorSchemeResources(colorSchemeResources);
                    this.swipeRefresh.setEnabled(isSwipeRefreshEnabled);
                    this.swipeRefresh.setOnRefreshListener(swipeRefreshOnRefresh);
        }
        if ((dirtyFlags & 0x10018L) != 0) {

                    this.pushGroupReminder.setGroup(ReminderGroup);
        }
        if ((dirtyFlags & 0x10028L) != 0) {

            this.pushGroupSinglePush.setGroup(SinglePushGroup);
        }
        if ((dirtyFlags & 0x10048L) != 0) {

                    this.pushGroupRssPush.setGroup(RssPushGroup);
        }
        if ((dirtyFlags & 0x10088L) != 0) {

                    // alarmStateText is an int and goes to the int overload of setText, so the
                    // model supplies a string resource id rather than text.
                    this.pushGlobalPauseSwitch.setText(alarmStateText);
        }
    }
    @NonNull
    public static HafScreenSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only if attachToRoot is set,
        // and returns the binding it creates, cast to this type.
        return (HafScreenSubscriptionsBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.arriva.R.layout.haf_screen_subscriptions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafScreenSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then goes through bind for
        // the tag check.
        return bind(inflater.inflate(de.talnolor.android.arriva.R.layout.haf_screen_subscriptions, null, false), bindingComponent);
    }
    @NonNull
    public static HafScreenSubscriptionsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafScreenSubscriptionsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout places on it; a view from any other layout fails
        // here with a RuntimeException naming the tag it found.
        if (!"layout/haf_screen_subscriptions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenSubscriptionsBinding(bindingComponent, view);
    }
}
