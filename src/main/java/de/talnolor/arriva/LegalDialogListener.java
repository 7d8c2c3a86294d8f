/*
 * Handler for the legal dialog's back button. It shows the activity's current root screen in the
 * stack with mode 9.
 */
package de.talnolor.arriva;

import android.content.DialogInterface;

import de.talnolor.nav.Screen;

class LegalDialogListener implements DialogInterface.OnClickListener
{
	final ContactItemClickListener itemClickListener;

	LegalDialogListener(ContactItemClickListener listener)
	{
		this.itemClickListener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		// The root screen is read when the button is clicked, not when the dialog is created.
		Screen s = itemClickListener.contactScreen.appContext.getActivity().getCurrentRootScreen();
		itemClickListener.contactScreen.appContext.getActivity().showScreenInStack(s, null, null,
				9);
	}
}
