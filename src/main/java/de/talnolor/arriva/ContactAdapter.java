/*
 * Adapter for the contact list. It builds a new ArrivaAreaEntryView for every row, sets its text
 * from the item list and always hides the checkbox, because contact rows are actions, not choices.
 */
package de.talnolor.arriva;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.talnolor.android.arriva.R;

import java.util.List;

/**
 * Custom adapter for the contact options list
 */
public class ContactAdapter extends ArrayAdapter<String> {
	
	private final Context context;
	private final List<String> items; 
	final ContactScreen contactScreen;

	@SuppressWarnings("unchecked")
	public ContactAdapter(final ContactScreen contactScreen, final Context context,
			final List items) {
		// getView is overridden, so the layout passed here is not used to build rows.
		super(context, R.layout.haf_view_arriva_area_entry, items);

		this.contactScreen = contactScreen;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		
		// convertView is ignored, so every call creates a fresh row view.
		ArrivaAreaEntryView entry = new ArrivaAreaEntryView(this.context);
		
		entry.setText( this.items.get(position) );
		entry.setCheckable(false);
        
        return entry;
	}		
	
}
