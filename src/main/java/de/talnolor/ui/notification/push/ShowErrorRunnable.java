/*
 * Puts the screen back into a retryable state after a failed save: re-enables save, hides the
 * progress dialog and shows the message.
 */
package de.talnolor.ui.notification.push;

class ShowErrorRunnable implements Runnable
{
	final SubscribeCallback owner;
	final String message;

	public ShowErrorRunnable(SubscribeCallback task, String aMessage)
	{
		owner = task;
		message = aMessage;
	}

	@Override
	public void run()
	{
		owner.screen.saveButton.setEnabled(true);
		owner.screen.progressDialog.dismiss();
		owner.screen.showError(message);
	}
}
