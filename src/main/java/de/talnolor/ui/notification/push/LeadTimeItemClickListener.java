/*
 * Applies a lead-time choice by position: position i sets the button label to leadTimeTexts[i] and
 * the subscription's lead time to leadTimeMinutes[i], so position 2 stores leadTimeMinutes[2].
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

class LeadTimeItemClickListener implements DialogInterface.OnClickListener
{
	final LeadTimeClickListener owner;

	LeadTimeItemClickListener(LeadTimeClickListener alertDialog)
	{
		owner = alertDialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		owner.screen.leadTimeButton.setSummaryText(owner.screen.leadTimeTexts[i]);
		owner.screen.subscription.setLeadTime(owner.screen.leadTimeMinutes[i]);

		dialogInterface.dismiss();
	}
}
