package de.talnolor.ticketing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.talnolor.android.arriva.R;

import java.util.List;

/**
 * List adapter for ticket items
 */
public class TicketAdapter extends ArrayAdapter<TicketDefinition> {

	final TicketListScreen screen;
	private final Context context;
	private final List<TicketDefinition> tickets;

	/**
	 * Constructor
	 * 
	 * @param screen
	 *            The ticketing screen this adapter is managing
	 * @param context
	 *            The context for the adapter
	 * @param values
	 *            The values to manage
	 */
	public TicketAdapter(
		TicketListScreen screen,
		Context context,
		List values) {
		super(context, R.layout.haf_view_ticket_entry, values);
		this.screen = screen;
		this.context = context;
		// Holds the same list that was given to ArrayAdapter, so getView reads the entries the
		// adapter counts.
		this.tickets = values;
	}

	/**
	 * Get View method used to display the list entries
	 * 
	 * @param position
	 *            The value to display
	 * @param convertView
	 *            The view to convert
	 * @param parent
	 *            The view's parent
	 * 
	 * @return The converted view
	 */
	@Override
	public View getView(
		int position,
		View convertView,
		ViewGroup parent) {
		TicketDefinition ticket = tickets.get(position);
		// A fresh TicketEntryView is built on every call; convertView is not used.
		TicketEntryView itemView = new TicketEntryView(context);
		itemView.setImageVisibility(ticket.isImageVisible());
		itemView.setNameText(ticket.getName());
		// Info text is set, and the info view made visible, only when the ticket does not hide it.
		if (!ticket.isInfoHidden()) {
			itemView.setInfoText(ticket.getInfo());
		}
		// The click listeners read this tag to recover the ticket from the row view.
		itemView.setTag(R.id.tag_ticket_definition, ticket);
		return itemView;
	}

}
