/*
 * Applies a pick from the delay list dialog: the picked index sets the button's summary text and
 * the subscription's delay minutes, then closes the dialog.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

class DelayItemClickListener implements DialogInterface.OnClickListener
{
	final DelayClickListener owner;

	DelayItemClickListener(DelayClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		// Both arrays are read at the same index, so delayTexts and delayMinutes must keep the
		// same order and length.
		owner.screen.delayButton.setSummaryText(owner.screen.delayTexts[i]);
		owner.screen.subscription.setDelay(owner.screen.delayMinutes[i]);
		dialogInterface.dismiss();
	}
}
