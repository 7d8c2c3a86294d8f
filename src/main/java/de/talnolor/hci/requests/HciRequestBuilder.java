/*
 * Builds the outer HCIRequest that every request builder shares. createRequest sets the auth with
 * the access id, the version and the extension, and buildRequest adds the given service frames to
 * it. Subclasses first make each frame's config with createRequestConfig, then hand their frames
 * to buildRequest.
 */
package de.talnolor.hci.requests;

import de.talnolor.hci.model.HCIAuth;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIRequestConfig;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.utils.HciCallback;
import de.talnolor.utils.HciConnection;
import de.talnolor.utils.HciProfile;

import java.util.List;

/**
 * Base of the request builders: every request carries the access id, the HCI version and, when
 * one is given, the extension.
 */
public class HciRequestBuilder {

    private final String accessId;
    private final String version;
    private final String extension;

    public HciRequestBuilder(String accessId, String version, HciConnection connection, HciProfile profile, HciCallback callback, String extension) {
        this.accessId = accessId;
        this.version = version;
        this.extension = extension;
    }

    public HCIRequest createRequest() {
        HCIRequest request = new HCIRequest();
        HCIAuth auth = new HCIAuth();
        auth.setAid(accessId);
        request.setAuth(auth);
        request.setVer(version);
        // The extension may be null; ConnectionRequestBuilder and TrainSearchRequestBuilder both
        // pass null.
        request.setExt(extension);
        return request;
    }

    public HCIRequestConfig createRequestConfig() {
        // Each call returns a new config, so frames never share one instance.
        return new HCIRequestConfig();
    }

    /**
     * Each call starts from a new request through createRequest, so two requests built one after
     * the other share no auth object.
     */
    public HCIRequest buildRequest(List<HCIServiceRequestFrame> frames) {
        HCIRequest request = createRequest();
        request.setSvcReqL(frames);
        return request;
    }
}
