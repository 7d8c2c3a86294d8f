package de.talnolor.arriva;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.talnolor.android.arriva.R;

import java.util.List;

/**
 * Custom adapter for the regions within the arriva app
 */
public class AreaAdapter extends ArrayAdapter<String> {
	
	private final Context context;
	/**
	 * This is the same list given to the base class, so positions agree with its count.
	 */
	private final List<String> items; 
	final AreaSelectionScreen areaScreen;

	@SuppressWarnings("unchecked")
	public AreaAdapter(final AreaSelectionScreen areaScreen, final Context context,
			final List items) {
		super(context, R.layout.haf_view_arriva_area_entry, items);

		this.areaScreen = areaScreen;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		
		// TODO make proper use of convertView 
		
		// create new ListItem by custom layout
		ArrivaAreaEntryView entry = new ArrivaAreaEntryView(this.context);
		
		entry.setText( this.items.get(position) );
		// Checkboxes are shown only in mode 0, where the stored choice is marked.
		entry.setCheckable(areaScreen.selectionMode == 0 );
        
        return entry;
	}		
	
}
