/*
 * Runs as a follow-up step of a DeepLinkRequestTask once a connection has been loaded. It hides
 * the activity's indeterminate progress indicator and pushes a new connection screen context. It
 * then shows a ConnectionDetailsFragment for the held connection inside that context. Last, it
 * dismisses the static progress dialog that ShowDialogRunnable stored in InterAppLinkParser.
 */
package de.talnolor.android;

import de.talnolor.data.Connection;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.data.request.connection.ConnectionRequestBuilder2;

/**
 * Helper-runnable that opens the details screen of a loaded connection.
 *
 * @see DeepLinkRequestTask
 */
class ConnectionLoadRunnable
implements Runnable
{
    final DeepLinkRequestTask mainRequest;
    final Connection connectionParams;
    
    ConnectionLoadRunnable(DeepLinkRequestTask main, Connection params)
    {
        mainRequest = main; connectionParams = params;
    }
    

    @Override
    public void run()
    {
        mainRequest.context.getActivity().setProgressBarIndeterminateVisibility(false);

        // One ConnectionContext object is passed to pushScreen, to the fragment and to
        // showScreenInStack, so the fragment is shown in the very screen context that was just
        // pushed.
        ConnectionContext connectionContext = new ConnectionContext(mainRequest.context);
        mainRequest.context.getActivity().pushScreen(connectionContext, null, "connection",
                12);
        ConnectionDetailsFragment detailsFragment = new ConnectionDetailsFragment(mainRequest.context,
                connectionContext, connectionParams, null, 
                ConnectionRequestBuilder2.create(mainRequest.context.getContext(), null),
                false);
        mainRequest.context.getActivity().showScreenInStack(
                detailsFragment, connectionContext, "connection", 7);
           

        // The dialog is dismissed only after the details screen is in place.
        InterAppLinkParser.progressDialog.dismiss();
    }
}
