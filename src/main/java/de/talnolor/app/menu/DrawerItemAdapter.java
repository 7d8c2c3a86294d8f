/*
 * Renders drawer rows from the parallel per-position arrays held by TalnolorDrawerProvider: tags,
 * layouts, icons, titles, text colors and backgrounds. While binding, getView also writes back
 * into that provider: it sets the checked state on the drawer list, and for the "push" row it
 * stores the badge, icon and title views and then calls updatePushMessageStatus. Rows whose tag is
 * null act as disabled entries.
 */
package de.talnolor.app.menu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

public class DrawerItemAdapter extends ArrayAdapter<String> {

	final TalnolorDrawerProvider provider;
	
	/**
	 * Whether the drawer is used for external navigation.
	 */
	protected boolean externalDrawer = false;

	public DrawerItemAdapter(TalnolorDrawerProvider provider, Context context) {
		// provider.tags backs the adapter, so its length sets the row count. Every other provider
		// array must be at least that long.
		super(context, 0, provider.tags);
		this.provider = provider;
	}

	@Override
	public boolean isEnabled(int position) {
		return provider.tags[position] != null;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		View view = convertView;
		// The list recycles a view only for rows of the same getItemViewType, so a reused view
		// already has this position's layout type.
		if (view == null) view = LayoutInflater.from(parent.getContext()).inflate(provider.itemLayouts[position], parent, false);
		boolean isSelected = (provider.tags[position] != null && provider.tags[position].equals(provider.activeTag));
		ImageView icon = (ImageView) view.findViewById(R.id.drawer_item_image);

		if (icon != null) {
			if (provider.icons[position] == null)
				icon.setVisibility(View.GONE);
			else {
				icon.setVisibility(View.VISIBLE);
				icon.setImageDrawable(provider.icons[position]);
			}
			
			// External mode needs both the external layout and the external stack before checked
			// state can be set. Until then rows are drawn unchecked-neutral.
			if (externalDrawer && (provider.externalDrawerLayout == null || provider.externalStack == null)) {
				// Do nothing, the external drawer is not fully set up.
			}
			else {
				ListView listView;
				if (externalDrawer)	listView = (ListView) provider.externalDrawerLayout.findViewById(R.id.drawer_list);
				else listView = provider.mDrawerList;
				
				if ((!externalDrawer && isSelected) || (externalDrawer && provider.externalStack.equals(provider.tags[position]))) {
					// ListView positions count header views, so with one header, adapter position
					// 2 is list item 3.
					listView.setItemChecked(provider.mDrawerList.getHeaderViewsCount() + position, true);
					icon.setImageState(TalnolorDrawerProvider.ICON_STATE_CHECKED, true);
				} else {
					listView.setItemChecked(provider.mDrawerList.getHeaderViewsCount() + position, false);
					icon.setImageState(TalnolorDrawerProvider.ICON_STATE_UNCHECKED, true);
				}
			}
		}
		TextView title = (TextView) view.findViewById(R.id.drawer_item_text);
		if (title != null) {
			title.setText(provider.titles[position] != null ? Html.fromHtml(provider.titles[position]) : null);
			if (provider.textColors[position] != null) title.setTextColor(provider.textColors[position]);
		}

		if ("push".equals(provider.tags[position])) { // if we have a push button, assign it (and only it) to textPushMessages
			if (provider.textPushMessages != null) provider.textPushMessages.setVisibility(View.GONE);
			provider.textPushMessages = (TextView) view.findViewById(R.id.drawer_item_badge);
			
			provider.imagePushStackIcon = icon;
			if (title != null) {
				provider.textPushStackName = title;
				// The original colors are captured only once, so later rebinds never replace them
				// with an already changed color.
				if (provider.pushStackNameOriginalTextColor == null) provider.pushStackNameOriginalTextColor = title.getTextColors();
			}

			if (icon != null) {
				provider.pushStackOriginalIcon = icon.getDrawable();
			}
			
			provider.updatePushMessageStatus(getContext());
		}
		
		if (provider.backgrounds[position] != null)
			view.setBackgroundDrawable(provider.backgrounds[position].getConstantState().newDrawable());
		else view.setBackgroundResource(R.drawable.haf_draweritem_background);

		return view;
	}

	@Override
	public int getViewTypeCount() {
		return provider.layoutTypeCount;
	}

	@Override
	public int getItemViewType(int position) {
		return provider.itemLayoutTypes[position];
	}
}
