package de.talnolor.ticketing;

import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.arriva.R;

/**
 * Click listener for ticket list items
 */
class TicketItemClickListener implements AdapterView.OnItemClickListener {

	final TicketListScreen screen;

	/**
	 * Constructor
	 * 
	 * @param screen
	 *            The ticket list screen to work on
	 */
	TicketItemClickListener(
		TicketListScreen screen) {
		this.screen = screen;
	}

	/**
	 * Handle click events for ticket items
	 * 
	 * @param parent
	 *            The list view
	 * @param view
	 *            The clicked list item
	 * @param index
	 *            The index of the clicked item
	 * @param id
	 *            The id of the clicked item
	 */
	public void onItemClick(
		AdapterView<?> parent,
		View view,
		int index,
		long id) {
		// The ticket is read from the tag that TicketAdapter sets, not looked up by index. Rows
		// without that tag give null.
		TicketDefinition ticket = (TicketDefinition) view.getTag(R.id.tag_ticket_definition);
		if (ticket != null) {

		}
	}
}
