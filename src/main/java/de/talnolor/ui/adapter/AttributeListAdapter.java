/*
 * Renders each attribute entry in the inherited items list as a row with an icon and a text, both
 * built through ConnectionAttribute from the entry's Attribute. getView inflates a new row on
 * every call and takes its text from getAttributeText, so a subclass can override that method to
 * change the wording. setShowEmptyAsHidden controls whether an attribute with an empty code has
 * its icon hidden instead of drawn.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Attribute;
import de.talnolor.data.AttributeEntry;
import de.talnolor.utils.ConnectionAttribute;
import de.talnolor.utils.ViewUtils;

import java.util.List;

public class AttributeListAdapter extends SelectableListAdapter {

	protected Context context;
	private boolean showEmptyAsHidden;

	public AttributeListAdapter(Context context, de.talnolor.data.Attributes<Attribute> attributes, List<AttributeEntry<Attribute>> list) {
		super(attributes, list);
		this.context = context;
	}

	/**
	 * getView calls this hook for the row text; index must be a valid position in items.
	 */
	protected String getAttributeText(int index) {
		Attribute attr = items.get(index).getValue();
		return new ConnectionAttribute(context, attr).getText();
	}

	public void setShowEmptyAsHidden(boolean showEmptyAsHidden) {
		this.showEmptyAsHidden = showEmptyAsHidden;
	}

	@Override
	public @Nullable
	View createFooterView(ViewGroup parent) {
		return null;
	}

	@Override
	public View getView(int position, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.haf_view_complete_attribute, parent, false);
		AttributeEntry<Attribute> attr = items.get(position);
		ImageView icon = (ImageView) v.findViewById(R.id.attribute_icon);
		// The icon is hidden only when the flag is set and the code is null or empty; without the
		// flag, an icon is drawn even for an empty code.
		if (showEmptyAsHidden && TextUtils.isEmpty(attr.getValue().getCode())) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setImageDrawable(new ConnectionAttribute(context, attr.getValue()).getIcon());
		}
		ViewUtils.setText((TextView) v.findViewById(R.id.attribute_text), getAttributeText(position));
		return v;
	}

}
