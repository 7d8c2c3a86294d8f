package de.talnolor.ticketing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.ViewUtils;

/**
 * A single ticket entry with an icon, a name and an info text
 */
public class TicketEntryView extends LinearLayout {

	ImageView imageView;
	TextView nameView, infoView;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Any Android context
	 */
	public TicketEntryView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Any Android context
	 * @param attrs
	 *            The attribute set for the view
	 */
	public TicketEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Any Android context
	 * @param attrs
	 *            The attribute set for the view
	 * @param defStyles
	 *            The default style
	 */
	public TicketEntryView(Context context, AttributeSet attrs, int defStyles) {
		super(context, attrs, defStyles);
		initViews();
	}

	/**
	 * Initialize internal views
	 */
	private void initViews() {
		this.setOrientation(HORIZONTAL);

		LayoutInflater inflater = LayoutInflater.from(getContext());
		// The layout is inflated into this view itself, so the child lookups below search its own
		// children. Every constructor runs this, so the fields are set however the view is
		// created.
		inflater.inflate(R.layout.haf_view_ticket_entry, this, Boolean.TRUE);

		imageView = (ImageView) findViewById(R.id.image_ticket_entry);
		nameView = (TextView) findViewById(R.id.text_ticket_name);
		infoView = (TextView) findViewById(R.id.text_ticket_info);
	}

	/**
	 * Sets the name text to display
	 * 
	 * @param text
	 *            The text to display
	 */
	public void setNameText(CharSequence text) {
		// Setting text also makes the view visible, so a field hidden in the layout appears once
		// text is set. A view missing from the layout is skipped.
		if (nameView != null) {
			nameView.setText(text);
			nameView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the info text to display
	 * 
	 * @param text
	 *            The text to display
	 */
	public void setInfoText(CharSequence text) {
		// Only called for tickets whose info is not hidden, so the info view stays in its layout
		// state otherwise.
		if (infoView != null) {
			infoView.setText(text);
			infoView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets whether the icon should be displayed
	 * 
	 * @param visible
	 *            TRUE to display the icon
	 */
	public void setImageVisibility(boolean visible) {
		ViewUtils.setVisible(imageView, visible);
	}
	

}
