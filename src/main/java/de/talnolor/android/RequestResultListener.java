package de.talnolor.android;

import de.talnolor.app.AppContext;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestListener;

/**
 * Helper-listener for a background fetch.
 *
 * @see InterAppLinkParser
 */
class RequestResultListener
implements RequestListener
{
    /**
     * Context whose loading dialog is closed when the request fails.
     */
    private final AppContext owner;
    
    public RequestResultListener(AppContext context)
    {
        owner = context;
    }
    
    @Override
    public void onStart() {}

    /**
     * The request seems to have failed.
     * 
     * @param error unused
     */
    @Override
    public void onRequestError(RequestError error)
    {
        // Both error overloads close the loading dialog. onData and onEnd leave it open.
        InterAppLinkParser.dismissLoadingDialog(owner);
    }

    /**
     * The request seems to have failed.
     * 
     * @param error unused
     */
    @Override
    public void onAppError(ErrorInfo error)
    {
        // Same handling as the RequestError overload.
        InterAppLinkParser.dismissLoadingDialog(owner);
    }

    @Override
    public void onData(byte[] data) {}

    public void onEnd() {}
}
