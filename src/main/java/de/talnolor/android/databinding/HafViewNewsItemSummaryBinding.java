/*
 * Binds one RSS item summary row (image, title, publish text and unread badge) to an
 * RssItemViewModel and an Actions handler. Setters and model notifications OR bits into
 * dirtyFlags: 1 for the model, 2 for actions and 4 for a full invalidation. executeBindings
 * refreshes the views when the snapshot shares a bit with mask 5, and attaches the row listener on
 * bit 4. Tapping the row calls back into _internalCallbackOnClick, which reads the current model
 * and actions at that moment.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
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
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.RssItemViewModel;
import de.talnolor.ui.view.DownloadCompleteListener;
import de.talnolor.ui.view.OnlineImageView;

public class HafViewNewsItemSummaryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
	@Nullable
	private static final IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray includedViewIds = null;
	/**
	 * Guarded by synchronized (this); any nonzero value makes hasPendingBindings report true.
	 */
	private long dirtyFlags;
	@NonNull
	private final LinearLayout container;
	@NonNull
	private final OnlineImageView image;
	@NonNull
	private final TextView publishView;
	@NonNull
	public final TextView newMessagesBadge;
	@NonNull
	public final TextView textTitleLines;
	@Nullable
	private Actions actions;
	@Nullable
	private RssItemViewModel model;
	@Nullable
	private final View.OnClickListener clickListener;

	public HafViewNewsItemSummaryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
			@NonNull View root) {
		super(bindingComponent, root, 1);
		this.dirtyFlags = -1L;
		// Indexes come from the layout's tags: 2 is the badge, 3 the title and 4 the publish text.
		Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, includedViewIds);
		container = (LinearLayout) bindings[0];
		container.setTag(null);
		image = (OnlineImageView) bindings[1];
		image.setTag(null);
		publishView = (TextView) bindings[4];
		publishView.setTag(null);
		newMessagesBadge = (TextView) bindings[2];
		newMessagesBadge.setTag(null);
		textTitleLines = (TextView) bindings[3];
		textTitleLines.setTag(null);
		setRootTag(root);
		clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 4 alone suffices: it is in mask 5 and is the listener bit, so everything binds and
			// the click listener is attached.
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
	public boolean setVariable(int variableId, @Nullable Object object) {
		boolean handled = true;
		// Only ids 2 and 53 are handled; the return value tells the caller whether the id belongs
		// to this layout.
		if (2 == variableId) {
			setActions((Actions) object);
		} else if (53 == variableId) {
			setModel((RssItemViewModel) object);
		} else {
			handled = false;
		}
		return handled;
	}

	public void setActions(@Nullable Actions actions) {
		this.actions = actions;
		synchronized (this) {
			// Bit 2 matches neither mask 5 nor 4, so changing Actions refreshes no view; the click
			// handler reads the field at click time.
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Nullable
	public Actions getActions() {
		return actions;
	}

	public void setModel(@Nullable RssItemViewModel model) {
		// Observes the new model as local field 0 so its change notifications reach onFieldChange.
		updateRegistration(0, model);
		this.model = model;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(53);
		super.requestRebind();
	}

	@Nullable
	public RssItemViewModel getModel() {
		return model;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
		boolean changed;
		switch (localFieldId) {
		case 0:
			changed = onChangeModel((RssItemViewModel) localFieldObj, fieldId);
			break;
		default:
			changed = false;
		}
		return changed;
	}

	/**
	 * Only a whole-object notification (field id 0) marks the row dirty; property-specific ids
	 * return false and refresh nothing, so single-property updates show only after a whole-object
	 * notification or a new model.
	 */
	private boolean onChangeModel(RssItemViewModel model, int fieldId) {
		boolean changed;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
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
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}
		Drawable drawable = null;
		DownloadCompleteListener downloadCompleteListener = null;
		RssItemViewModel model = this.model;
		int badgeVisibility = 0;
		String imageUrl = null;
		CharSequence title = null;
		CharSequence publishText = null;
		int imageTint = 0;
		if ((5L & flags) != 0L) {
			boolean visited = false;
			if (model != null) {
				drawable = model.getImage();
				downloadCompleteListener = model.getDownloadCompleteListener();
				publishText = model.getCombinedPublishText();
				visited = model.getVisited();
				imageUrl = model.getImageUrl();
				title = model.getTitle();
			}
			if ((5L & flags) != 0L) {
				if (visited) {
					flags |= 16L;
				} else {
					flags |= 8L;
				}
			}
			int noImage = 0;
			if (drawable == null) {
				noImage = 1;
			}
			// A visited item hides the badge with GONE (8); an unvisited one shows it with VISIBLE
			// (0).
			if (visited) {
				badgeVisibility = 8;
			} else {
				badgeVisibility = 0;
			}
			if ((5L & flags) != 0L) {
				if (noImage != 0) {
					flags |= 64L;
				} else {
					flags |= 32L;
				}
			}
			// Without a drawable the image background uses the light colour; with one it is
			// transparent.
			if (noImage != 0) {
				imageTint = getColorFromResource(image, R.color.haf_bg_light);
			} else {
				imageTint = getColorFromResource(image, R.color.haf_transparent);
			}
		}
		if ((flags & 4L) != 0L) {
			// Attached only on a full invalidation because the listener object does not change
			// after construction.
			container.setOnClickListener(clickListener);
		}
		if ((flags & 5L) != 0L) {
			android.databinding.adapters.ViewBindingAdapter.setBackground(image,
					android.databinding.adapters.Converters.convertColorToDrawable(imageTint));
			android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(image, drawable);
			image.setDownloadCompleteListener(downloadCompleteListener);
			image.setImageUrl(imageUrl);
			android.databinding.adapters.TextViewBindingAdapter.setText(publishView, publishText);
			newMessagesBadge.setVisibility(badgeVisibility);
			android.databinding.adapters.TextViewBindingAdapter.setText(textTitleLines, title);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int callbackId, View view) {
		RssItemViewModel model = this.model;
		Actions actions = this.actions;
		boolean hasModel = false;
		boolean hasActions;
		if (actions != null) {
			hasActions = true;
		} else {
			hasActions = false;
		}
		if (hasActions) {
			if (model != null) {
				hasModel = true;
			}
			if (hasModel) {
				actions.showItemDetails(model.getItem());
			}
		}
	}

	@NonNull
	public static HafViewNewsItemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group,
			boolean attachToParent) {
		return inflate(inflater, group, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewNewsItemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group,
			boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return (HafViewNewsItemSummaryBinding) android.databinding.DataBindingUtil.inflate
						(inflater, R.layout.haf_view_news_item_summary, group, attachToParent, bindingComponent);
	}

	@NonNull
	public static HafViewNewsItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewNewsItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflates without a parent and then checks the root tag through bind.
		return bind(inflater.inflate(R.layout.haf_view_news_item_summary, null, false), bindingComponent);
	}

	@NonNull
	public static HafViewNewsItemSummaryBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewNewsItemSummaryBinding bind(@NonNull View view,
			@Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Throws when the root is not this layout's view, including a view with no tag.
		if (!"layout/haf_view_news_item_summary_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new HafViewNewsItemSummaryBinding(bindingComponent, view);
	}
}
