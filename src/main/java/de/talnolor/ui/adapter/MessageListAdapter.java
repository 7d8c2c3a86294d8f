/*
 * Turns the messages of a connection or journey into a list of ready-built views. buildMessages
 * runs on construction and on every setData and replaces messageViews; getCount and getView only
 * read that list, so views are built once per data set rather than once per call. Generated status
 * messages come first, followed by each message carried by the data that isMessageVisible accepts.
 * Subclasses can change the filtering through isMessageVisible and the row layout through
 * createMessageView.
 */
package de.talnolor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.LocationItem;
import de.talnolor.data.Message2;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.impl.MessageBuilder;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter<T extends LocationItem> extends DataListAdapter<T> {

	protected List<View> messageViews;

	public MessageListAdapter(Context context, T data) {
		super(context, data);
		buildMessages();
	}

	@Override
	public int getCount() {
		return messageViews.size();
	}

	@Override
	public @Nullable
	View createFooterView(ViewGroup parent) {
		return null;
	}

	@Override
	public View getView(int position, ViewGroup parent) {
		return messageViews.get(position);
	}

	@Override
	public void setData(T data) {
		super.setData(data);
		buildMessages();
	}

	protected void buildMessages() {
		// A new list is made before the null check, so null data yields zero rows instead of stale
		// ones.
		messageViews = new ArrayList<>();

		if (data == null) {
			return;
		}

		// For a connection, a cancelled-section message replaces both the alternative and the
		// missed messages; those two can appear, in that order, only when it is absent.
		if (data instanceof Connection) {
			Message2 message = createCancelledSectionMessage((Connection) data);
			if (message != null) {
				messageViews.add(createMessageView(message));
			} else {
				message = createAlternativeMessage((Connection) data);
				if (message != null) {
					messageViews.add(createMessageView(message));
				}

				message = createMissedMessage((Connection) data);
				if (message != null) {
					messageViews.add(createMessageView(message));
				}
			}
		} else if (data instanceof Journey) {
			Message2 message = createCancelledMessage((Journey) data);
			if (message != null) {
				messageViews.add(createMessageView(message));
			}
		}
		// This loop runs for connections and journeys alike, and for any other LocationItem type
		// it is the only source of rows.
		for (int i = 0; i < data.getMessageCount(); i++) {
			if (isMessageVisible(data.getMessage(i))) {
				messageViews.add(createMessageView(data.getMessage(i)));
			}
		}
	}

	protected Message2 createMissedMessage(Connection con) {
		// Arriving too late and too early both count as missed and produce the same critical
		// message.
		if (con.getProblemState() == TalnolorDataTypes.ProblemState.TOOLATE
				|| con.getProblemState() == TalnolorDataTypes.ProblemState.TOOEARLY) {
			String msg = context.getString(R.string.haf_ov_rt_missed);
			MessageBuilder mb = new MessageBuilder();
			mb.setType("critical").setHead(msg).setPriority(1)
					.setIcon("critical").setRealtime(true);
			return mb.build();
		} else {
			return null;
		}
	}

	protected de.talnolor.data.Message2 createCancelledMessage(Journey journey) {
		// Returns null if the setting is off, or if the departure stop's departure or the arrival
		// stop's arrival is not cancelled; both must be cancelled for the message to appear.
		if (!AppConfig.getInstance().isCancelledJourneyMessageEnabled()
				|| !journey.getDepartureStop().isDepartureCanceled() || !journey.getArrivalStop().isArrivalCanceled()) {
			return null;
		}
		String msg = context.getString(R.string.haf_ov_rt_cancelled);
		MessageBuilder mb = new MessageBuilder();
		mb.setType("cancel").setHead(msg).setPriority(1)
				.setIcon("cancel").setRealtime(true).setColor(Color.RED);

		return mb.build();
	}

	protected boolean isMessageVisible(Message2 msg) {
		return true;
	}

	protected Message2 createCancelledSectionMessage(Connection con) {
		Journey cancelledJourney;
		if (AppConfig.getInstance().isCancelledJourneyMessageEnabled()) {
			return null;
		}
		for (int ctr = 0; ctr < con.getSectionCount(); ctr++) {
			ConSection curConSec = con.getSection(ctr);
			// Only journey sections whose departure stop has a cancelled departure or whose
			// arrival stop has a cancelled arrival are searched, and the first section that yields
			// a range wins.
			if (curConSec instanceof Journey && ((curConSec.getDepartureStop().isDepartureCanceled() || curConSec.getArrivalStop().isArrivalCanceled()))) {
				RouteEntry firstCancelledRE = null;
				RouteEntry lastCancelledRE = null;
				cancelledJourney = (Journey) curConSec;
				// find the first stop with a cancelled departure and the last following stop with a cancelled arrival
				for (int rECtr = 0; rECtr < cancelledJourney.getStopCount(); rECtr++) {
					RouteEntry curRE = cancelledJourney.getStop(rECtr);
					if (firstCancelledRE == null) {
						if (curRE.isDepartureCanceled()) {
							firstCancelledRE = curRE;
						}
					}
					// Once a start is found, each following stop with a cancelled arrival moves
					// the end forward; the start stop also counts if its own arrival is cancelled.
					if (firstCancelledRE != null
							&& curRE.isArrivalCanceled()) {
						lastCancelledRE = curRE;
					}
					// The loop ends at the first stop after the range whose arrival is not
					// cancelled. For example, arrivals cancelled at stops 2 and 3 but not at stop
					// 4 set the end at stop 3, even if stop 6 is cancelled again.
					if (lastCancelledRE != null
							&& !curRE.isArrivalCanceled()) {
						break;
					}
				}
				// A section whose cancelled departure has no later cancelled arrival yields
				// nothing, and the search moves on to the next section.
				if (firstCancelledRE != null && lastCancelledRE != null) {
					Object[] formatArgs = new Object[3];
					formatArgs[0] = DisplayFormatter.formatJourneyName(context, curConSec);
					formatArgs[1] = firstCancelledRE.getLocation().getName();
					formatArgs[2] = lastCancelledRE.getLocation().getName();
					String msg =
							context.getString(R.string.haf_cd_rt_cancel, formatArgs);
					MessageBuilder mb = new MessageBuilder();
					mb.setType("cancel").setHead(msg).setPriority(1)
							.setIcon("cancel").setRealtime(true);
					return mb.build();
				}
			}
		}
		return null;
	}

	protected de.talnolor.data.Message2 createAlternativeMessage(Connection con) {
		if (con.getAltState() == TalnolorDataTypes.Alternatives.IS_ALTERNATIVE) {
			String msg = context.getString(R.string.haf_cd_rt_alternative);
			MessageBuilder mb = new MessageBuilder();
			mb.setType("alternative").setHead(msg).setPriority(1).setColor(Color.RED)
					.setIcon("alternative").setRealtime(true);
			return mb.build();
		} else {
			return null;
		}
	}

	@SuppressLint("InflateParams")
	protected View createMessageView(Message2 message) {
		View v = LayoutInflater.from(context).inflate(R.layout.haf_view_rt_message, null);
		int messageColor = message.getColor();
		// Transparent is treated as no colour set and replaced by the default message text colour.
		if (messageColor == Color.TRANSPARENT) {
			messageColor = ContextCompat.getColor(context, R.color.haf_message_text);
		}
		TextView head = (TextView) v.findViewById(R.id.text_rt_message_head);
		TextView lead = (TextView) v.findViewById(R.id.text_rt_message_lead);
		// Both are hidden first, so at most one is shown: the head if it is present, otherwise the
		// lead.
		head.setVisibility(View.GONE);
		lead.setVisibility(View.GONE);
		if (message.getHead() != null) {
			ViewUtils.setText(head, message.getHead());
			head.setTextColor(messageColor);
			head.setVisibility(View.VISIBLE);
		} else if (message.getLead() != null) {
			ViewUtils.setText(lead, message.getLead());
			lead.setTextColor(messageColor);
			lead.setVisibility(View.VISIBLE);
		}
		// The body text is hidden here; RtMessageAdapter overrides this method to show it.
		v.findViewById(R.id.text_rt_message_text).setVisibility(View.GONE);
		ImageView icon = (ImageView) v.findViewById(R.id.image_rt_message_icon);
		icon.setImageDrawable(BitmapUtils.getMessageIcon(context, message));

		// This only marks the view as clickable; no click handler is attached here.
		if (message.getAction() != null) {
			v.setClickable(true);
		}

		return v;
	}
}
