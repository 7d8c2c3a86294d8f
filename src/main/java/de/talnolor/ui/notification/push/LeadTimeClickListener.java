/*
 * When the lead-time button is clicked, opens a list dialog of the fragment's lead-time choices
 * and hands the tap to LeadTimeItemClickListener.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import de.talnolor.android.arriva.R;

class LeadTimeClickListener implements View.OnClickListener
{
	final PushSubscribeFragment screen;

	LeadTimeClickListener(PushSubscribeFragment screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(screen.getContext());
		builder.setTitle(screen.getContext().getResources().getString(R.string.haf_push_lead_time));
		ArrayAdapter<String> adapter = new ArrayAdapter<>(screen.getContext(), android.R.layout.simple_list_item_1);
		// List positions match indexes in leadTimeTexts and leadTimeMinutes, which
		// LeadTimeItemClickListener relies on.
		adapter.addAll(screen.leadTimeTexts);
		builder.setAdapter(adapter, new LeadTimeItemClickListener( this));
		builder.show();
	}
}
