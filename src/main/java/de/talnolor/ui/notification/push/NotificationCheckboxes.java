/*
 * Builds the checkbox lists of the push subscription form and maps them back onto the
 * PushSubscription. Each add method inflates one checkbox per entry, adds it to a container and
 * appends it to a vector the caller owns. The save methods later read those vectors by position,
 * so their order must match the flag keys or channel list for the same subscription type. Types 1,
 * 2 and 3 select the journey, connection and interval resources, and other types get no monitor
 * flags. The remaining helpers write summaries onto ComplexButtons and set the save button from
 * the checkbox state.
 */
package de.talnolor.ui.notification.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.ChannelFeature;
import de.talnolor.data.Channel;
import de.talnolor.data.PushSubscription;
import de.talnolor.notification.push.ChannelProvider;
import de.talnolor.ui.view.ComplexButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class NotificationCheckboxes
{
	/**
	 * Type 3 gets plain weekday labels; every other type gets labels with a count, and days with a
	 * count of zero are disabled.
	 */
	static void addWeekdayCheckboxes(Context context, LinearLayout weekdayContainer, PushSubscription subscription, Vector<CheckBox> weekdayCheckboxes)
	{
		if (subscription.getType() == 3)
		{
			addWeekdayCheckboxesPlain(context, weekdayContainer, subscription, weekdayCheckboxes);
		}
		else
		{
			addWeekdayCheckboxesWithCounts(context, weekdayContainer, subscription, weekdayCheckboxes);
		}
	}

	private static void addWeekdayCheckboxesWithCounts(Context context, LinearLayout weekdayContainer, PushSubscription subscription, Vector<CheckBox> weekdayCheckboxes)
	{
		String[] weekdays = context.getResources().getStringArray(R.array.haf_push_weekdays_text_array);
		int[] countFuture = subscription.getWeekdayCounts();
		boolean[] weekdaysChecked = subscription.getWeekdays();

		LayoutInflater inflater = LayoutInflater.from(context);
		// The loop length comes from the subscription's weekday array, so the name and count
		// arrays must be at least that long.
		for (int i = 0; i < weekdaysChecked.length; i++)
		{
			String weekday = weekdays[i];
			// Unless PUSH_NO_WEEKDAY_BRACKETS is set, a count of 2 turns the label into the
			// weekday name followed by " (2)".
			if (!AppSettings.getInstance().getBoolean("PUSH_NO_WEEKDAY_BRACKETS", false))
				weekday += " (" + countFuture[i] + ")";

			CheckBox item = (CheckBox) inflater.inflate(R.layout.haf_view_push_checkbox_item, weekdayContainer, false);
			item.setText(weekday);
			item.setChecked(weekdaysChecked[i]);
			// A day with no future count cannot be toggled, but it still keeps its stored checked
			// state.
			item.setEnabled(countFuture[i] > 0);
			weekdayCheckboxes.addElement(item);

			weekdayContainer.addView(item);
		}
	}

	private static void addWeekdayCheckboxesPlain(Context context, LinearLayout weekdayContainer, PushSubscription subscription, Vector<CheckBox> weekdayCheckboxes)
	{
		String[] weekdays = context.getResources().getStringArray(R.array.haf_push_weekdays_text_array);
		boolean[] weekdaysChecked = subscription.getWeekdays();

		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < weekdaysChecked.length; i++)
		{
			CheckBox item = (CheckBox) inflater.inflate(R.layout.haf_view_push_checkbox_item, weekdayContainer, false);
			item.setText(weekdays[i]);
			item.setChecked(weekdaysChecked[i]);
			weekdayCheckboxes.addElement(item);

			weekdayContainer.addView(item);
		}
	}

	/**
	 * Arrays stay empty for any type other than 1, 2 or 3, so no checkboxes are added in that
	 * case.
	 */
	static void addMonitorFlagCheckboxes(Context context, LinearLayout container, PushSubscription subscription, Vector<CheckBox> checkboxes, Button saveButton)
	{
		String[] flagtexts = new String[0];
		String[] flags = new String[0];
		if (subscription.getType() == 1)
		{
			flagtexts = context.getResources().getStringArray(R.array.haf_push_monitorflags_text_journey_array);
			flags = context.getResources().getStringArray(R.array.haf_push_monitorflags_flags_journey_array);
		}
		else if (subscription.getType() == 2)
		{
			flagtexts = context.getResources().getStringArray(R.array.haf_push_monitorflags_text_connection_array);
			flags = context.getResources().getStringArray(R.array.haf_push_monitorflags_flags_connection_array);
		}
		else if (subscription.getType() == 3)
		{
			flagtexts = context.getResources().getStringArray(R.array.haf_push_monitorflags_text_interval_array);
			flags = context.getResources().getStringArray(R.array.haf_push_monitorflags_flags_interval_array);
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < flagtexts.length; i++)
		{
			CheckBox item = (CheckBox) inflater.inflate(R.layout.haf_view_push_checkbox_item, container, false);
			item.setText(flagtexts[i]);
			// flags[i] pairs with flagtexts[i], so the two resource arrays for a type must be
			// parallel.
			item.setChecked(subscription.hasMonitorFlag(flags[i]));
			// With a null container the checkbox is still recorded in the vector, so later reads
			// by position stay aligned.
			if (container != null)
				container.addView(item);
			checkboxes.addElement(item);

			if (AppSettings.getInstance().requiresMonitorFlag())
			{
				// All boxes share the one vector, so toggling any box rescans every box.
				item.setOnCheckedChangeListener(new MonitorFlagCheckedListener(checkboxes, saveButton));
			}
		}
	}

	/**
	 * One checkbox per channel in ChannelProvider order, checked when the subscription already
	 * lists that channel's ID.
	 */
	static void addChannelCheckboxes(Context context, LinearLayout container, PushSubscription subscription, Vector<CheckBox> checkboxes, Button saveButton)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		List<Channel> channels = ChannelProvider.getChannels(context);
		List<String> activeIDs = subscription.getChannelIds();
		for (int i = 0; i < channels.size(); i++)
		{
			Channel channel = channels.get(i);
			CheckBox item = (CheckBox) inflater.inflate(R.layout.haf_view_push_checkbox_item, container, false);
			item.setText(channel.getName());
			item.setChecked(activeIDs.contains(channel.getId()));
			// Channels that do not support this subscription type are shown but disabled.
			item.setEnabled(isChannelEnabled(subscription, channel));
			if (container != null)
				container.addView(item);
			checkboxes.addElement(item);

			if (AppSettings.getInstance().requiresChannel())
			{
				item.setOnCheckedChangeListener(new ChannelCheckedListener(checkboxes, saveButton));
			}
		}
	}

	/**
	 * Types 1, 2 and 3 can enable a channel: one that lists no attributes or lists the type's
	 * DETAILS_JOURNEY, DETAILS_CONNECTION or DETAILS_INTERVAL. All other types get false.
	 */
	static boolean isChannelEnabled(PushSubscription subscription, Channel aChannel)
	{
		if (subscription.getType() >= 1 && subscription.getType() <= 3)
		{
			List<ChannelFeature> supportedAttributes = aChannel.getFeatures();
			// Indexes the array by type minus one, so type 2 selects DETAILS_CONNECTION; the range
			// check above keeps the index between 0 and 2.
			ChannelFeature details = new ChannelFeature[] { ChannelFeature.DETAILS_JOURNEY, ChannelFeature.DETAILS_CONNECTION, ChannelFeature.DETAILS_INTERVAL }[subscription.getType() - 1];

			if (supportedAttributes.size() == 0) return true; // all supported

			for (ChannelFeature attribute : supportedAttributes)
			{
				if (attribute == details) return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * True only for types 1, 2 or 3 whose flag-key array is not empty.
	 */
	static boolean hasMonitorFlags(Context context, int aType)
	{
		String[] flags = getMonitorFlagKeys(context, aType);
		return (flags.length > 0);
	}

	private static String[] getMonitorFlagKeys(Context context, int aType)
	{
		String[] flags = new String[0];

		if (aType == 1)
		{
			flags = context.getResources().getStringArray(R.array.haf_push_monitorflags_flags_journey_array);
		}
		else if (aType == 2)
		{
			flags = context.getResources().getStringArray(R.array.haf_push_monitorflags_flags_connection_array);
		}
		else if (aType == 3)
		{
			flags = context.getResources().getStringArray(R.array.haf_push_monitorflags_flags_interval_array);
		}
		return flags;
	}

	/**
	 * Stops at the first key the subscription holds; for a type without keys the result is false.
	 */
	static boolean hasAnyMonitorFlagSet(Context context, PushSubscription subscription)
	{
		boolean hasActiveFlag = false;
		String[] flags = getMonitorFlagKeys(context, subscription.getType());
		for (String flag : flags)
		{
			if (subscription.hasMonitorFlag(flag))
			{
				hasActiveFlag = true;
				break;
			}
		}
		return hasActiveFlag;
	}

	/**
	 * Enabled exactly while at least one box is checked; an empty vector disables the button, and
	 * a null button makes this a no-op.
	 */
	static void updateButtonEnabled(Vector<CheckBox> checkboxes, Button saveButton)
	{
		boolean oneFlagSet = false;
		for (CheckBox flag : checkboxes)
		{
			if (flag.isChecked())
			{
				oneFlagSet = true;
				break;
			}
		}
		if (saveButton != null)
		{
			saveButton.setEnabled(oneFlagSet);
		}
	}

	/**
	 * Checkbox i is read for key i, which holds because addMonitorFlagCheckboxes added them in key
	 * order; the vector needs at least as many boxes as keys.
	 */
	static void saveMonitorFlags(Context context, PushSubscription subscription, Vector<CheckBox> checkboxes)
	{
		String[] flags = getMonitorFlagKeys(context, subscription.getType());
		for (int i = 0; i < flags.length; i++)
		{
			if (checkboxes.get(i).isChecked())
			{
				subscription.addMonitorFlag(flags[i]);
			}
			else
			{
				subscription.removeMonitorFlag(flags[i]);
			}
		}
	}

	/**
	 * Builds a new ID list from scratch, so channels left unchecked are dropped; checkbox i must
	 * belong to channel i of ChannelProvider.getChannels.
	 */
	static void saveChannels(Context context, PushSubscription subscription, Vector<CheckBox> checkboxes)
	{
		List<Channel> channels = ChannelProvider.getChannels(context);
		List<String> activeIDs = new ArrayList<>();
		for (int i = 0; i < channels.size(); i++)
		{
			Channel channel = channels.get(i);
			if (checkboxes.get(i).isChecked())
			{
				activeIDs.add(channel.getId());
			}
		}
		subscription.setChannelIds(activeIDs);
	}

	/**
	 * Joins the names of the active channels with ", ", so IDs a and b named X and Y give "X, Y".
	 */
	static void showChannelSummary(Context context, PushSubscription subscription, ComplexButton channelButton)
	{
		List<String> activeIDs = subscription.getChannelIds();
		String channelSummary = "";
		for (int i = 0; i < activeIDs.size(); i++)
		{
			String channelName = getChannelLabel(context, activeIDs.get(i));
			// An ID with no matching channel adds an empty name; if it comes first, the next name
			// gets no leading separator.
			channelSummary += (channelSummary.length() == 0) ? channelName : (", " + channelName);
		}
		channelButton.setSummaryText(channelSummary);
	}

	/**
	 * Linear search over the channel list; returns "" when no channel has the ID.
	 */
	private static String getChannelLabel(Context aContext, String aSNSID)
	{
		//TODO: this method could be a bit more efficient
		List<Channel> channels = ChannelProvider.getChannels(aContext);
		for (int i = 0; i < channels.size(); i++)
		{
			if (channels.get(i).getId().equals(aSNSID))
			{
				return channels.get(i).getName();
			}
		}
		return "";
	}

	/**
	 * Tries the whole-pattern matches first, then lists the single days, and falls back to the
	 * "never" text when no day is set.
	 */
	static void showRepeatSummary(Context context, PushSubscription subscription, ComplexButton repeatButton)
	{
		boolean[] weekdays = subscription.getWeekdays();
		String repeatSummary = "";
		String[] shortWeekdays = context.getResources().getStringArray(R.array.haf_push_weekdays_text_short_array);
		// Index 0 is Monday, so the first five entries mark Monday to Friday.
		boolean[]	weekdaysMondayToFriday = new boolean[] { true, true, true, true, true, false, false };
		boolean[] weekdaysEveryDay = new boolean[] { true, true, true, true, true, true, true };

		if (repeatSummary.length() == 0)
		{// monday to friday
			repeatSummary += weekdaySummaryOrEmpty(weekdaysMondayToFriday, weekdays, context.getResources().getString(R.string.haf_push_repeat_short_monday_to_friday));
		}

		if (repeatSummary.length() == 0)
		{// every day
			repeatSummary += weekdaySummaryOrEmpty(weekdaysEveryDay, weekdays, context.getResources().getString(R.string.haf_push_repeat_short_every_day));
		}

		// For days 0 and 2 only, the result is shortWeekdays[0] + ", " + shortWeekdays[2].
		if (repeatSummary.length() == 0)
		{// single weekdays
			for (int i = 0; i < weekdays.length; i++)
			{
				if (weekdays[i])
				{
					String sep = (repeatSummary.length() == 0) ? "" : ", ";
					repeatSummary += sep + shortWeekdays[i];
				}
			}
		}

		if (repeatSummary.length() == 0)
		{// no repeat
			repeatSummary = context.getString(R.string.haf_push_repeat_never);
		}

		repeatButton.setSummaryText(repeatSummary);
	}

	/**
	 * Returns the label only when every position in the pattern equals the checks, so checks needs
	 * at least seven entries.
	 */
	private static String weekdaySummaryOrEmpty(boolean[] weekdayPattern, boolean[] weekdayChecks, String repeatSummary)
	{
		boolean patternMatches = true;
		for (int i = 0; i < weekdayPattern.length; i++)
		{
			if (weekdayPattern[i] != weekdayChecks[i])
			{
				patternMatches = false;
				break;
			}
		}
		if (patternMatches)
			return repeatSummary;
		else
			return "";
	}

	/**
	 * Needs at least seven checkboxes in Monday-first order; a shorter vector makes get throw.
	 */
	static boolean[] readWeekdayChecks(Vector<CheckBox> weekdayCheckboxes)
	{
		boolean[] weekdays = new boolean[7];
		for (int i = 0; i < 7; i++)
		{
			weekdays[i] = weekdayCheckboxes.get(i).isChecked();
		}
		return weekdays;
	}
}
