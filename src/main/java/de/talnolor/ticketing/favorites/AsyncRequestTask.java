/*
 * Runs one TicketRequest2 off the UI thread. Before the work starts, it shows the owner's progress
 * dialog and refreshes the request context with that context's own url, ticket id and template.
 * The background step calls performRequest, and completion dismisses the dialog.
 */
package de.talnolor.ticketing.favorites;

import android.os.AsyncTask;

class AsyncRequestTask extends AsyncTask<String, Integer, String> {

	final TicketRequest2 owner;

	AsyncRequestTask(TicketRequest2 ticketRequest) {
		owner = ticketRequest;
	}

	@Override
	protected String doInBackground(String... params) {
		requestInBackground(params);
		return null;
	}

	protected String requestInBackground(String... params) {
		owner.performRequest();
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	@Override
	protected void onPostExecute(String result) {
		dismissProgress(result);
	}

	protected void dismissProgress(String result) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
	}

	@Override
	protected void onPreExecute() {
		if (owner.progressDialog != null) {
			owner.progressDialog.show();
		}
		// The refresh runs on the UI thread and finishes before performRequest starts; its last
		// argument is null, and no result is used.
		owner.requestData.refresh(owner.requestData.getUrl(), 
				owner.requestData.getTicketId(),owner.requestData.getTemplate(), null);
	}
}
