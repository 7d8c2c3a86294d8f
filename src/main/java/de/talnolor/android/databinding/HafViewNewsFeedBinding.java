/*
 * Binds one RSS channel row (image, name, description, unread badge and subscribe button) to an
 * RssChannelViewModel and an Actions handler. Setters and model change notifications OR bits into
 * dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose mask matches. Bit 32 comes from invalidateAll and is in
 * every mask, bit 1 marks the whole model, and bits 4, 8 and 16 mark single model properties. The
 * two click listeners call back into _internalCallbackOnClick with ids 1 and 2, which reads the
 * current model and actions at click time.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.RssChannelViewModel;
import de.talnolor.ui.view.DownloadCompleteListener;
import de.talnolor.ui.view.OnlineImageView;

/**
 * Implements the click callback interface so that both row listeners route back into this object
 * by callback id.
 */
public class HafViewNewsFeedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
	@Nullable
	private static final IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray includedViewIds = null;
	/**
	 * Pending-refresh bits, read and written only inside synchronized (this); 0 means nothing is
	 * waiting to be bound.
	 */
	private long dirtyFlags;
	@NonNull
	private final LinearLayout container;
	@NonNull
	private final OnlineImageView image;
	@NonNull
	private final LinearLayout channelInfo;
	@NonNull
	private final TextView channelName;
	@NonNull
	private final TextView channelDescription;
	@NonNull
	private final ImageButton subscribeButton;
	@NonNull
	public final TextView newChannelMessagesBadge;
	@Nullable
	private Actions actions;
	@Nullable
	private RssChannelViewModel model;
	/**
	 * Created once in the constructor with callback id 2 and attached only when bit 32 is set, so
	 * it stays the same across model swaps.
	 */
	@Nullable
	private final View.OnClickListener subscribeClickListener;
	@Nullable
	private final View.OnClickListener detailsClickListener;

	public HafViewNewsFeedBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
		super(component, view, 1);
		// The -1 here is overwritten by invalidateAll below, which leaves just bit 32 set.
		this.dirtyFlags = -1L;
		// Collects the 7 tagged views of the layout into an array; the indexes follow the layout's
		// tags, so 5 is the badge and 6 the subscribe button, not the order of the fields.
		Object[] os = mapBindings(component, view, 7, includedLayouts, includedViewIds);
		container = (LinearLayout) os[0];
		container.setTag(null);
		image = (OnlineImageView) os[1];
		image.setTag(null);
		channelInfo = (LinearLayout) os[2];
		channelInfo.setTag(null);
		channelName = (TextView) os[3];
		channelName.setTag(null);
		channelDescription = (TextView) os[4];
		channelDescription.setTag(null);
		subscribeButton = (ImageButton) os[6];
		subscribeButton.setTag(null);
		newChannelMessagesBadge = (TextView) os[5];
		newChannelMessagesBadge.setTag(null);
		// Clears the tags used to find each view above, then stores this binding as the root's
		// tag.
		setRootTag(view);
		subscribeClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
		detailsClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		// Schedules the first full bind; no view shows data until executeBindings runs.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces rather than ORs: 32 alone is enough because every mask tested in
			// executeBindings (33, 37, 41, 49, 61 and 32) contains it, so all views refresh and
			// the click listeners are attached.
			dirtyFlags = 32L;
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
		if (2 == variableId) {
			setActions((Actions) object);
		} else if (53 == variableId) {
			setModel((RssChannelViewModel) object);
		} else {
			handled = false;
		}
		return handled;
	}

	public void setActions(@Nullable Actions actions) {
		this.actions = actions;
		synchronized (this) {
			// Bit 2 is in none of the masks in executeBindings, so a new Actions refreshes no
			// view; the click handlers pick it up because they read the field when a click fires.
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Nullable
	public Actions getActions() {
		return actions;
	}

	public void setModel(@Nullable RssChannelViewModel model) {
		// Registers the new model as observed field 0, replacing the previous registration, so
		// later change notifications reach onFieldChange with localFieldId 0.
		updateRegistration(0, model);
		this.model = model;
		synchronized (this) {
			// Bit 1 belongs to every mask except the listener-only 32, so a new model refreshes
			// every bound view.
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(53);
		super.requestRebind();
	}

	@Nullable
	public RssChannelViewModel getModel() {
		return model;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed;
		switch (localFieldId) {
		case 0:
			changed = onChangeModel((RssChannelViewModel) object, fieldId);
			break;
		default:
			changed = false;
		}
		return changed;
	}

	/**
	 * Maps a model property id to the narrowest dirty bit: 0 (whole object) sets bit 1, 67 sets
	 * bit 4 for the content description, 85 sets bit 8 for the button's enabled state and 84 sets
	 * bit 16 for its selected state. Any other id is ignored and returns false.
	 */
	private boolean onChangeModel(RssChannelViewModel model, int fieldId) {
		boolean changed = true;
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
		} else if (fieldId == 67) {
			synchronized (this) {
				dirtyFlags |= 4L;
			}
		} else if (fieldId == 85) {
			synchronized (this) {
				dirtyFlags |= 8L;
			}
		} else if (fieldId == 84) {
			synchronized (this) {
				dirtyFlags |= 16L;
			}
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
		boolean subscribed = false;
		String imageUrl = null;
		String description = null;
		String contentDescription = null;
		RssChannelViewModel model = this.model;
		int badgeVisibility = 0;
		String name = null;
		int subscribeVisibility = 0;
		Drawable imageDrawable;
		int imageTint;
		DownloadCompleteListener downloadCompleteListener;
		boolean enabled;
		// 61 is 32+16+8+4+1, the union of every model-reading mask, so the model is queried only
		// when some model-bound view must change.
		if ((61L & flags) != 0L) {
			int noImage;
			boolean notSubscribing;
			if ((33L & flags) != 0L) {
				boolean header;
				boolean hasUnreadMessages;
				boolean subscribable;
				if (model != null) {
					header = model.isHeader();
					imageDrawable = model.getImage();
					downloadCompleteListener = model.getDownloadCompleteListener();
					hasUnreadMessages = model.hasUnreadMessages();
					imageUrl = model.getImageUrl();
					description = model.getDescription();
					name = model.getName();
					subscribable = model.isSubscribable();
				} else {
					subscribable = false;
					imageDrawable = null;
					header = false;
					hasUnreadMessages = false;
					downloadCompleteListener = null;
					imageUrl = null;
					description = null;
				}
				if ((33L & flags) != 0L) {
					if (header) {
						flags |= 128L;
					} else {
						flags |= 64L;
					}
				}
				if ((33L & flags) != 0L) {
					if (hasUnreadMessages) {
						flags |= 8192L;
					} else {
						flags |= 4096L;
					}
				}
				if ((33L & flags) != 0L) {
					if (subscribable) {
						flags |= 2048L;
					} else {
						flags |= 1024L;
					}
				}
				// Header rows get the content background instead of the selectable one, matching
				// the click handler, which ignores header rows.
				if (header) {
					drawable = getDrawableFromResource(container, R.drawable.haf_background_content);
				} else {
					drawable = getDrawableFromResource(container, R.drawable.haf_selectable_item_background);
				}
				if (imageDrawable == null) {
					noImage = 1;
				} else {
					noImage = 0;
				}
				// Visibility values are View constants: 0 is VISIBLE and 8 is GONE, so the badge
				// takes no space when nothing is unread.
				if (hasUnreadMessages) {
					badgeVisibility = 0;
				} else {
					badgeVisibility = 8;
				}
				if (subscribable) {
					subscribeVisibility = 0;
				} else {
					subscribeVisibility = 8;
				}
				if ((33L & flags) != 0L) {
					if (noImage != 0) {
						flags |= 512L;
					} else {
						flags |= 256L;
					}
				}
				// Without a drawable the image's background is tinted with the light colour; with
				// one it is transparent so only the image shows.
				if (noImage != 0) {
					imageTint = getColorFromResource(image, R.color.haf_bg_light);
				} else {
					imageTint = getColorFromResource(image, R.color.haf_transparent);
				}
			} else {
				imageDrawable = null;
				downloadCompleteListener = null;
				imageUrl = null;
				description = null;
				imageTint = 0;
				subscribeVisibility = 0;
				name = null;
				badgeVisibility = 0;
			}
			if ((49L & flags) != 0L && model != null) {
				subscribed = model.isSubscribed();
			}
			if ((37L & flags) != 0L && model != null) {
				contentDescription = model.getRSSChannelDescription();
			}
			// The button is disabled while a subscription change is in progress, and enabled when
			// the model is null.
			if ((41L & flags) != 0L) {
				if (model != null) {
					notSubscribing = !model.isSubscribing();
				} else {
					notSubscribing = true;
				}
				enabled = notSubscribing;
			} else {
				enabled = false;
			}
		}
		else
		{
			// No model-bound or full bit is set (only bit 2, or nothing), so every later mask test
			// is false and these values go unused.
			enabled = false;
			contentDescription = null;
			downloadCompleteListener = null;
			subscribed = false;
			imageDrawable = null;
			imageTint = 0;
		}
		if ((33L & flags) != 0L) {
			android.databinding.adapters.ViewBindingAdapter.setBackground(container, drawable);
			android.databinding.adapters.ViewBindingAdapter.setBackground(image,
					android.databinding.adapters.Converters.convertColorToDrawable(imageTint));
			android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(image, imageDrawable);
			image.setDownloadCompleteListener(downloadCompleteListener);
			image.setImageUrl(imageUrl);
			android.databinding.adapters.TextViewBindingAdapter.setText(channelName, name);
			android.databinding.adapters.TextViewBindingAdapter.setText(channelDescription, description);
			subscribeButton.setVisibility(subscribeVisibility);
			newChannelMessagesBadge.setVisibility(badgeVisibility);
		}
		if ((32L & flags) != 0L) {
			// Listeners are attached only on a full invalidation, since the listener objects do
			// not change after construction.
			container.setOnClickListener(detailsClickListener);
			subscribeButton.setOnClickListener(subscribeClickListener);
		}
		if ((flags & 37L) != 0L) {
			if (getBuildSdkInt() >= 4) {
				channelInfo.setContentDescription(contentDescription);
			}
		}
		if ((flags & 41L) != 0L) {
			subscribeButton.setEnabled(enabled);
		}
		if ((flags & 49L) != 0L) {
			subscribeButton.setSelected(subscribed);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int callbackId, View view) {
		// Dispatches by the id given when each listener was created: 1 for the row, 2 for the
		// subscribe button; any other id does nothing.
		boolean hasActions = false;
		boolean hasModel = false;
		switch (callbackId) {
		case 1: {
			RssChannelViewModel model = this.model;
			Actions actions = this.actions;
			hasModel = false;
			if (model != null) {
				hasModel = true;
			}
			// The row click opens details only for a non-header model with an Actions handler;
			// otherwise the click is dropped without feedback.
			if (hasModel) {
				boolean notHeader = !model.isHeader();

				hasActions = actions != null;
				if (notHeader && hasActions) {
					actions.showFeedDetails(model.getChannel());
				}
			}
			break;
		}
		case 2: {
			RssChannelViewModel model = this.model;
			Actions actions = this.actions;
			hasActions = false;
			if (actions != null) {
				hasActions = true;
			}
			// Only actions is checked here, so toggleSubscription can receive a null model.
			if (hasActions) {
				actions.toggleSubscription(model);
			}
			break;
		}
		default: {
			return;
		}
		}
	}

	@NonNull
	public static HafViewNewsFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group,
	boolean attachToParent) {
		return inflate(inflater, group, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewNewsFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group,
			boolean attachToParent, @Nullable android.databinding.DataBindingComponent component) {
		// DataBindingUtil creates the binding for this layout and attaches the root to group when
		// attachToParent is true.
		return (HafViewNewsFeedBinding) android.databinding.DataBindingUtil.inflate
						(inflater, R.layout.haf_view_news_feed, group, attachToParent, component);
	}

	@NonNull
	public static HafViewNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable android.databinding.DataBindingComponent component) {
		// Inflates with no parent, so no parent layout params apply, then checks the root tag
		// through bind.
		return bind(inflater.inflate(R.layout.haf_view_news_feed, null, false), component);
	}

	@NonNull
	public static HafViewNewsFeedBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HafViewNewsFeedBinding bind(@NonNull View view,
			@Nullable android.databinding.DataBindingComponent component) {
		// The root must carry this layout's tag; a view from another layout, or one with no tag,
		// throws instead of being mis-cast.
		if (!"layout/haf_view_news_feed_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new HafViewNewsFeedBinding(component, view);
	}

}
