package de.talnolor.ticketing;

import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.arriva.R;

/**
 * Long click listener for ticket list items
 */
class TicketItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final TicketListScreen screen;

	/**
	 * Constructor
	 * 
	 * @param screen
	 *            The ticket list screen to work on
	 */
	TicketItemLongClickListener(
		TicketListScreen screen) {
		this.screen = screen;
	}

	/**
	 * Handle long click events for ticket items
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
	public boolean onItemLongClick(
			AdapterView<?> parent,
			View view,
			int index,
			long id) {
		// Returning true tells the list view that the long click was consumed. In modes other than
		// 1 it returns false.
		boolean done = false;
		TicketDefinition ticket = (TicketDefinition) view.getTag(R.id.tag_ticket_definition);
		switch (this.screen.mode) {

		/*
		 * This is the editable favorites list Request delete confirmation
		 */
		case 1:
			// Mode 1 is the editable favorites list, so a long click asks for delete confirmation.
			this.screen.deleteTicket(ticket);
			done = true;
			break;
		}
		return done;
	}
}
