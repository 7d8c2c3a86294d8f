/*
 * Drives the screen that creates or edits one push subscription. The constructor loads the choice
 * arrays and posts the creation of the shared progress dialog. onCreateView looks up the views,
 * fills them from the subscription and AppSettings flags, and attaches listeners that read and
 * write this object's package-visible fields. Saving copies any inline checkbox states into the
 * subscription and sends it through a PushUpdateTask. Its SubscribeCallback shows or dismisses
 * that dialog, or turns it into an error, on the UI thread. onCreateView must run before
 * refreshControls or saveSubscription, because both use the looked-up views.
 */
package de.talnolor.ui.notification.push;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.PushSubscription;
import de.talnolor.nav.Screen;
import de.talnolor.notification.refresh.PushUpdateTask;
import de.talnolor.notification.refresh.RefreshCallback;
import de.talnolor.notification.refresh.RefresherFactory;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.PushRegistry;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.ScreenEventListener;
import de.talnolor.utils.TrackingHelper;
import de.talnolor.utils.ViewUtils;

import java.util.Vector;

public class PushSubscribeFragment extends de.talnolor.nav.Screen
{
	private ViewGroup rootView;
	private TextView descriptionView;
	private TextView subDescriptionView;
	private TextView leadTimeDescriptionView;
	ComplexButton leadTimeButton;
	private TextView delayDescriptionView;
	ComplexButton delayButton;
	private ComplexButton repeatButton;
	private ComplexButton typeButton;
	private ComplexButton channelButton;
	/**
	 * Edited in place by the choice listeners and by saveSubscription, then sent as is.
	 */
	PushSubscription subscription;
	private boolean isNewSubscription;
	Runnable onSaved;
	Screen parentScreen;
	/**
	 * Filled only when weekdays are shown inline; readWeekdayChecks reads its indexes 0 to 6.
	 */
	private Vector<CheckBox> weekdayCheckBoxes;
	/**
	 * Filled only when monitor flags are shown inline; saveMonitorFlags reads it by position.
	 */
	private Vector<CheckBox> monitorFlagCheckBoxes;
	/**
	 * Parallel to leadTimeMinutes: the text at index i labels the minute value at index i.
	 */
	String[] leadTimeTexts;
	int[] leadTimeMinutes;
	/**
	 * Parallel to delayMinutes in the same way.
	 */
	String[] delayTexts;
	int[] delayMinutes;
	private LinearLayout weekdayContainer;
	private LinearLayout monitorFlagsContainer;
	private LinearLayout channelsContainer;
	Button saveButton;
	private Button deleteButton;
	private TextView importantInfoView;
	private TextView alarmHintView;
	private CheckBox acousticSignalCheckBox;
	private LinearLayout acousticSignalContainer;

	SubscribeCallback requestCallback;
	CreateCancelListener cancelTask;
	PushUpdateTask dataLoader;
	/**
	 * Shared by the loading, error and dismiss runnables; it is set only once the posted
	 * CreateProgressRunnable has run.
	 */
	ProgressDialog progressDialog;
	/**
	 * Replaced on each save and cancelled by ProgressCancelListener when the progress dialog is
	 * cancelled.
	 */
	TalnolorConnection activeRequest;


	public PushSubscribeFragment(AppContext ctx, PushSubscription subscription, boolean isNewSubscription, Screen parentScreen, Runnable onSaved)
	{
		super(ctx);

		this.subscription = subscription;
		this.isNewSubscription = isNewSubscription;
		this.onSaved = onSaved;
		this.parentScreen = parentScreen;

		this.weekdayCheckBoxes = new Vector<>();
		this.monitorFlagCheckBoxes = new Vector<>();

		this.leadTimeTexts = getContext().getResources().getStringArray(R.array.haf_push_lead_time_text_array);
		this.leadTimeMinutes = getContext().getResources().getIntArray(R.array.haf_push_lead_time_minutes_array);
		this.delayTexts = getContext().getResources().getStringArray(R.array.haf_push_delay_text_array);
		this.delayMinutes = getContext().getResources().getIntArray(R.array.haf_push_delay_minutes_array);

		// Type 1 gets the journey-alarm title; every other type gets the generic subscription
		// title.
		if (subscription.getType() == 1)
		{
			setTitle(getContext().getString(R.string.hat_text_push_journey_alarm));
		}
		else
		{
			setTitle(getContext().getString(R.string.haf_pushsubs_cap));
		}

		// Created ahead of any save so that the callback runnables find the dialog.
		initProgressDialog();

		this.setScreenEventListener(new ScreenEventListener(ctx, this, parentScreen));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_push_subscribe, container, false);

		this.descriptionView = (TextView) rootView.findViewById(R.id.push_subscribe_description);
		this.subDescriptionView = (TextView) rootView.findViewById(R.id.push_subscribe_sub_description);
		this.leadTimeDescriptionView = (TextView) rootView.findViewById(R.id.push_subscribe_leadtime_description);
		this.leadTimeButton = (ComplexButton) rootView.findViewById(R.id.push_subscribe_leadtime);
		this.delayDescriptionView = (TextView) rootView.findViewById(R.id.push_subscribe_delay_description);
		this.delayButton = (ComplexButton) rootView.findViewById(R.id.push_subscribe_delay);
		this.repeatButton = (ComplexButton) rootView.findViewById(R.id.push_subscribe_repeat);
		this.weekdayContainer = (LinearLayout) rootView.findViewById(R.id.weekday_checkboxes_container);
		this.monitorFlagsContainer = (LinearLayout) rootView.findViewById(R.id.type_checkboxes_container);
		this.typeButton = (ComplexButton) rootView.findViewById(R.id.push_subscribe_type);
		this.channelButton = (ComplexButton) rootView.findViewById(R.id.push_subscribe_channel);
		this.channelsContainer = (LinearLayout) rootView.findViewById(R.id.channel_checkboxes_container);
		this.acousticSignalCheckBox = (CheckBox) rootView.findViewById(R.id.push_acoustic_signal);
		this.acousticSignalContainer = (LinearLayout) rootView.findViewById(R.id.push_acoustic_signal_container);
		this.importantInfoView = (TextView) rootView.findViewById(R.id.push_subcribe_important_info);
		this.alarmHintView = (TextView) rootView.findViewById(R.id.push_subscribe_alarm_hint);
		this.saveButton = (Button) rootView.findViewById(R.id.push_interval_save);
		this.deleteButton = (Button) rootView.findViewById(R.id.push_interval_delete);

		// updateViews runs first because it hands saveButton to the checkbox listeners it creates.
		updateViews();
		setClickListeners();

		// Detaches the view from any existing parent so the caller can attach it.
		if (rootView.getParent() != null)
		{
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		return rootView;
	}

	private void updateViews()
	{
		boolean showDangerousActions = true;

		// description
		ViewUtils.setVisible(descriptionView, AppSettings.getInstance().getBoolean("PUSH_SHOW_DESCRIPTION", false));

		// sub description
		ViewUtils.setVisible(subDescriptionView, subscription.getPartDescription() != null);
		if (subscription.getPartDescription() != null)
		{
			String strSubDescription = appContext.getContext().getString(R.string.haf_connection_subscription_sub_negative, subscription.getPartDescription());
			subDescriptionView.setText(strSubDescription);
		}

		// PUSH_NO_VORLAUF hides the whole lead-time section by never making its container visible
		// here.
		boolean noLeadTime = AppSettings.getInstance().getBoolean("PUSH_NO_VORLAUF", false);
		if (!noLeadTime)
		{
			//// lead time container
			ViewUtils.setVisible(rootView.findViewById(R.id.push_subscribe_leadtime_container), true);

			//// lead time description
			ViewUtils.setVisible(leadTimeDescriptionView, !AppSettings.getInstance().getBoolean("PUSH_NO_VORLAUF_INFO", false));

			//// lead time button
			ViewUtils.setVisible(leadTimeButton, true);

			// Looks up the index whose minutes equal the stored lead time; with {0, 5, 10} and a
			// lead time of 10 it finds 2, and with no match the summary is left unchanged.
			int selectedIndex = -1;
			for (int i = 0; i < leadTimeMinutes.length; i++)
			{
				if (leadTimeMinutes[i] == subscription.getLeadTime()) selectedIndex = i;
			}
			if (selectedIndex != -1)
			{
				leadTimeButton.setSummaryText(leadTimeTexts[selectedIndex]);
			}
		}

		//// delay description
		ViewUtils.setVisible(delayDescriptionView, !AppSettings.getInstance().getBoolean("PUSH_NO_DELAY_INFO", false));

		//// delay button
		int selectedIndex = -1;
		// Same reverse lookup for the delay, using delayMinutes and delayTexts.
		for (int i = 0; i < delayMinutes.length; i++)
		{
			if (delayMinutes[i] == subscription.getDelay()) selectedIndex = i;
		}
		if (selectedIndex != -1)
		{
			delayButton.setSummaryText(delayTexts[selectedIndex]);
		}

		// The default true keeps weekdays on a separate screen behind the repeat button; false
		// shows inline checkboxes instead.
		boolean useWeekdaysButton = AppSettings.getInstance().getBoolean("PUSH_WEEKDAYS_ON_SUBSCREEN", true);

		//// repeat button
		ViewUtils.setVisible(repeatButton, useWeekdaysButton);

		//// weekday container
		ViewUtils.setVisible(weekdayContainer, !useWeekdaysButton);
		if (!useWeekdaysButton)
		{
			//// insert weekday CheckBoxes
			weekdayCheckBoxes.clear();
			NotificationCheckboxes.addWeekdayCheckboxes(appContext.getContext(), weekdayContainer, subscription, weekdayCheckBoxes);
		}

		// The acoustic checkbox may be missing from the layout; checked means the subscription is
		// not silent.
		if (acousticSignalCheckBox != null)
		{
			//// acoustic signal
			acousticSignalCheckBox.setChecked(!subscription.isSilent());
			boolean needsSoundItem = AppSettings.getInstance().getBoolean("PUSH_SOUND_ITEM", false);
			ViewUtils.setVisible(acousticSignalContainer, needsSoundItem);
		}

		// The flag section appears only for a type with flag keys, so types other than 1 to 3
		// never show it.
		boolean addMonitorFlagsContainer = NotificationCheckboxes.hasMonitorFlags(appContext.getContext(), subscription.getType());
		ViewUtils.setVisible(rootView.findViewById(R.id.push_subscribe_type_container), addMonitorFlagsContainer);

		if (addMonitorFlagsContainer)
		{
			boolean monitorFlagsOnSubscreen  = AppSettings.getInstance().getBoolean("PUSH_MONITORFLAGS_ON_SUBSCREEN", false);
			ViewUtils.setVisible(typeButton, monitorFlagsOnSubscreen);
			ViewUtils.setVisible(monitorFlagsContainer, !monitorFlagsOnSubscreen);
			if (!monitorFlagsOnSubscreen)
			{

				TextView header = (TextView) monitorFlagsContainer.findViewById(R.id.checkboxes_header_text);
				header.setText(getContext().getResources().getString(R.string.haf_push_monitorflags_description));
				// Cleared so that box positions line up with the flag keys read by
				// saveMonitorFlags.
				monitorFlagCheckBoxes.clear();
				NotificationCheckboxes.addMonitorFlagCheckboxes(appContext.getContext(), monitorFlagsContainer, subscription, monitorFlagCheckBoxes, saveButton);
			}
		}

		// channels
		if(AppSettings.getInstance().hasPushChannels()) {
			ViewUtils.setVisible(rootView.findViewById(R.id.push_subscribe_channel_container), true);

			// The default true shows a channel button; false shows channel checkboxes inline.
			boolean channelsOnSubscreen = AppSettings.getInstance().getBoolean("PUSH_CHANNELS_ON_SUBSCREEN", true);
			ViewUtils.setVisible(channelButton, channelsOnSubscreen);
			ViewUtils.setVisible(channelsContainer, !channelsOnSubscreen);
			if (!channelsOnSubscreen) {
				NotificationCheckboxes.addChannelCheckboxes(appContext.getContext(), channelsContainer, subscription, new Vector<CheckBox>(), saveButton);
			}
		}

		// Each info text is shown only when its string resource is not empty.
		ViewUtils.setVisible(importantInfoView, !TextUtils.isEmpty(getContext().getString(R.string.haf_push_important_info)));
		ViewUtils.setVisible(alarmHintView, !TextUtils.isEmpty(getContext().getString(R.string.haf_push_alarm_hint)));
		// Delete is offered only for an existing subscription, since showDangerousActions is true
		// here.
		ViewUtils.setVisible(deleteButton, isNewSubscription ? false : showDangerousActions);
	}

	private void setClickListeners()
	{
		this.leadTimeButton.setOnClickListener(new LeadTimeClickListener(this));
		this.delayButton.setOnClickListener(new DelayClickListener(this));
		this.repeatButton.setOnClickListener(new RepeatClickListener(this));
		this.typeButton.setOnClickListener(new TypeClickListener(this));
		this.channelButton.setOnClickListener(new ChannelClickListener(this));
		this.deleteButton.setOnClickListener(new DeleteClickListener(this));
		this.saveButton.setOnClickListener(new SaveClickListener(this));
	}

	@Override
	public  void refreshControls()
	{
		super.refreshControls();

		NotificationCheckboxes.showRepeatSummary(appContext.getContext(), subscription, repeatButton);

		// When flags are required, save stays enabled only if the stored subscription holds at
		// least one flag of its type.
		if (AppSettings.getInstance().requiresMonitorFlag() && NotificationCheckboxes.hasMonitorFlags(appContext.getContext(), subscription.getType()))
		{
			saveButton.setEnabled(NotificationCheckboxes.hasAnyMonitorFlagSet(appContext.getContext(), subscription));
		}
		NotificationCheckboxes.showChannelSummary(appContext.getContext(), subscription, channelButton);
		// Evaluated after the flag check, so when both requirements are on, the channel result
		// decides the button.
		if (AppSettings.getInstance().requiresChannel())
		{
			saveButton.setEnabled(subscription.getChannelIds().size() > 0);
		}
	}

	final void saveSubscription() {
		// Cancels any earlier request so only one save is in flight and activeRequest is the one
		// the dialog can cancel.
		if (activeRequest != null) activeRequest.cancel();
		activeRequest = PushRegistry.createConnection(getContext());
		PushUpdateTask creator = new PushUpdateTask(getContext(), activeRequest);

		// Weekdays are read back only when shown inline; otherwise the repeat screen has already
		// written them.
		boolean useWeekdaysButton = AppSettings.getInstance().getBoolean("PUSH_WEEKDAYS_ON_SUBSCREEN", true);
		if (!useWeekdaysButton) subscription.setWeekdays(NotificationCheckboxes.readWeekdayChecks(this.weekdayCheckBoxes));

		boolean monitorFlagsOnSubscreen = AppSettings.getInstance().getBoolean("PUSH_MONITORFLAGS_ON_SUBSCREEN", false);
		if (!monitorFlagsOnSubscreen)
			NotificationCheckboxes.saveMonitorFlags(appContext.getContext(), subscription, monitorFlagCheckBoxes);

		// Writes the acoustic choice only when the checkbox exists; unchecked stores silent as
		// true.
		boolean useAcousticSignalCheckBox = acousticSignalCheckBox != null;
		if (useAcousticSignalCheckBox)
		{
			subscription.setSilent(!acousticSignalCheckBox.isChecked());
		}

		creator.update(subscription, createCallback());
		// Tracking code 1 marks a new subscription and 2 an edited one.
		TrackingHelper.trackAlarmType(isNewSubscription ? 1 : 2, subscription.getType());
	}

	final void sendSubscription() {
		// Uses its own request and dialog rather than activeRequest and progressDialog, and tracks
		// with code 4.
		TrackingHelper.trackAlarmType(4, subscription.getType());
		TalnolorConnection request = PushRegistry.createConnection(getContext());
		ProgressDialog Progressdialog = new ProgressDialog(getContext());
		Progressdialog.setOnCancelListener(new CreateCancelListener( this, request));
		RefresherFactory.create(getContext(), request).refreshOne(subscription.getId(), new SubscribeResultCallback(this, Progressdialog));
	}

	private RefreshCallback createCallback() {
		return new SubscribeCallback(this);
	}

	void showError(String aMessage)
	{
		// only show the dialog while this screen is in the foreground
		boolean fg = appContext.getActivity().getTopScreen(false) == this;
		if (fg)
		{
			new AlertDialog.Builder(getContext()).setTitle(R.string.haf_error_push).
					setMessage(aMessage).
					setNegativeButton(android.R.string.cancel, null).
					show();
		}
	}

	@Override
	public boolean isPersistent()
	{
		return true;
	}

	/**
	 * Posted to the UI thread, so progressDialog is still null right after the constructor
	 * returns.
	 */
	private void initProgressDialog()
	{
		runOnUiThread(new CreateProgressRunnable( this));
	}
}
