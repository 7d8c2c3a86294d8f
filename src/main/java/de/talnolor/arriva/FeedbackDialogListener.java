/*
 * On the positive button, shares the contact screen's feedback text with a subject and recipient
 * read from settings. Every other button does nothing here.
 */
package de.talnolor.arriva;

import android.content.DialogInterface;

import de.talnolor.app.AppSettings;
import de.talnolor.utils.AndroidUtils;

class FeedbackDialogListener implements DialogInterface.OnClickListener
{
	final ContactScreen contactScreen;
	
	FeedbackDialogListener(ContactScreen screen)
	{
		this.contactScreen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				// The text is built at click time, so it reflects the region stored at that
				// moment.
				AndroidUtils.shareText(contactScreen.getContext(), AppSettings
						.getInstance().getString("FEEDBACK_EMAIL_SUBJECT"),
						contactScreen.buildFeedbackText(), AppSettings.getInstance().getString(
								"FEEDBACK_EMAIL_TO"));
				break;
		}
	}

}
