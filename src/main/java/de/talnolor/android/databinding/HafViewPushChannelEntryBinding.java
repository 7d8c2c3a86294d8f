/*
 * Binds one push channel row, a name text and a delete button, to a PushChannelViewModel and a
 * PushChannelActions handler. Setters and model notifications OR bits into dirtyFlags (1 for the
 * view model, 2 for the action, 4 for a full invalidation) and request a rebind. executeBindings
 * sets the name when the snapshot meets mask 5 and attaches the delete listener on bit 4. A delete
 * tap reaches _internalCallbackOnClick, which hands the current view model to the actions handler.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.notification.viewmodel.PushChannelActions;
import de.talnolor.ui.notification.viewmodel.PushChannelViewModel;

public class HafViewPushChannelEntryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
	@Nullable
	private static final IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray includedViewIds = null;
	private long dirtyFlags;
	@NonNull
	public final ImageButton buttonDeleteRegionChannel;
	@NonNull
	private final LinearLayout container;
	@NonNull
	public final TextView textRegionChannelName;
	@Nullable
	private PushChannelActions actions;
	@Nullable
	private PushChannelViewModel regionChannelData;
	@Nullable
	private final View.OnClickListener clickListener;

	public HafViewPushChannelEntryBinding(@NonNull android.databinding.DataBindingComponent component,
			@NonNull View view) {
		super(component, view, 1);
		this.dirtyFlags = -1L;
		// Three tagged views: index 0 is the row container, 1 the name text and 2 the delete
		// button.
		Object[] os = mapBindings(component, view, 3, includedLayouts, includedViewIds);
		buttonDeleteRegionChannel = (ImageButton) os[2];
		buttonDeleteRegionChannel.setTag(null);
		container = (LinearLayout) os[0];
		container.setTag(null);
		textRegionChannelName = (TextView) os[1];
		textRegionChannelName.setTag(null);
		setRootTag(view);
		clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 4 is in both masks 5 and 4, so a full invalidation sets the name and attaches the
			// delete listener.
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			boolean pending;
			if (dirtyFlags != 0L) {
				pending = true;
			} else {
				pending = false;
			}
			return pending;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object action) {
		boolean handled = true;
		if (1 == variableId) {
			setAction((PushChannelActions) action);
		} else if (68 == variableId) {
			setRegionChannelData((PushChannelViewModel) action);
		} else {
			handled = false;
		}
		return handled;
	}

	public void setAction(@Nullable PushChannelActions action) {
		actions = action;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Nullable
	public PushChannelActions getAction() {
		return actions;
	}

	public void setRegionChannelData(@Nullable PushChannelViewModel regionChannelData) {
		// Observes the new view model as local field 0 so its notifications reach onFieldChange.
		updateRegistration(0, regionChannelData);
		this.regionChannelData = regionChannelData;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(68);
		super.requestRebind();
	}

	@Nullable
	public PushChannelViewModel getRegionChannelData() {
		return regionChannelData;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		boolean changed;
		switch (localFieldId) {
		case 0:
			changed = onChangeRegionChannelData((PushChannelViewModel) obj, fieldId);
			break;
		default:
			changed = false;
		}
		return changed;
	}

	/**
	 * Only whole-object notifications (field id 0) set bit 1; any other property id returns false,
	 * so a renamed channel shows only after such a notification or a new view model.
	 */
	private boolean onChangeRegionChannelData(PushChannelViewModel vm, int fieldId) {
		boolean changed;
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			changed = true;
		} else {
			changed = false;
		}
		return changed;
	}

	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		PushChannelViewModel data = this.regionChannelData;
		String name = null;
		if ((flags & 5L) != 0L) {
			if (data != null) {
				name = data.getName();
			}
		}
		if ((4L & flags) != 0L) {
			buttonDeleteRegionChannel.setOnClickListener(clickListener);
		}
		if ((flags & 5L) != 0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(textRegionChannelName, name);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int callbackId, View view) {
		PushChannelViewModel pushChannelViewModel = regionChannelData;
		PushChannelActions actions = this.actions;
		boolean hasActions;
		if (actions != null) {
			hasActions = true;
		} else {
			hasActions = false;
		}
		if (hasActions) {
			actions.deleteChannel(pushChannelViewModel);
		}
	}

	@NonNull
	public static HafViewPushChannelEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group,
			boolean attachToParent) {
		return inflate(inflater, group, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewPushChannelEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group,
			boolean attachToParent, @Nullable android.databinding.DataBindingComponent component) {
		return (HafViewPushChannelEntryBinding) android.databinding.DataBindingUtil.inflate
						(inflater, R.layout.haf_view_push_channel_entry, group, attachToParent, component);
	}

	@NonNull
	public static HafViewPushChannelEntryBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewPushChannelEntryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable android.databinding.DataBindingComponent component) {
		// Inflates without a parent and validates the root tag through bind.
		return bind(inflater.inflate(R.layout.haf_view_push_channel_entry, null, false), component);
	}

	@NonNull
	public static HafViewPushChannelEntryBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewPushChannelEntryBinding bind(@NonNull View view,
			@Nullable android.databinding.DataBindingComponent component) {
		// A root without this layout's tag throws rather than building a binding over the wrong
		// views.
		if (!"layout/haf_view_push_channel_entry_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new HafViewPushChannelEntryBinding(component, view);
	}
}
