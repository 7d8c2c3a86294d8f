/*
 * When the delay button is clicked, opens a list dialog of the fragment's delay choices; the item
 * listener receives this object so it can reach the screen.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import de.talnolor.android.arriva.R;

class DelayClickListener implements View.OnClickListener
{
	final PushSubscribeFragment screen;

	DelayClickListener(PushSubscribeFragment screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(screen.getContext());
		builder.setTitle(screen.getContext().getResources().getString(R.string.haf_push_delay_time));
		ArrayAdapter<String> adapter = new ArrayAdapter<>(screen.getContext(), android.R.layout.simple_list_item_1);
		// Entries keep the order of delayTexts, so list positions match that array's indexes.
		adapter.addAll(screen.delayTexts);
		builder.setAdapter(adapter, new DelayItemClickListener( this));
		builder.show();
	}
}
