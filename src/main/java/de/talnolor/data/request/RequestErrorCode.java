package de.talnolor.data.request;

/**
 * Why a request failed. Codes named H_... stand for the server's own error codes of that name.
 */
public enum RequestErrorCode {
	UNKNOWN,
	DEVICE_OFFLINE,
	RESPONSE_EMPTY,
	AUTHENTIFICTAION,
	REQUEST_INVALID,
	REQUEST_UNSUPPORTED,
	UPDATE_REQUIRED,
	CGI_VERSION,
	CGI_FAIL,
	CGI_MEMORY,
	CGI_COMMUNICATION,
	SOT_BEFORE_START,
	SOT_AFTER_ARRIVAL,
	SOT_TRAIN_CANCELLED,
	SOT_EARLY,
	SOT_LATE,
	SOT_RECONSTRUCTION_FAILED
}
