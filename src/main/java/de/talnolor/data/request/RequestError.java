package de.talnolor.data.request;

/**
 * A failed request: its code and the server's text for it, if any.
 */
public class RequestError {

	private final RequestErrorCode code;
	private final String text;

	public RequestError(RequestErrorCode code, String text) {
		this.code = code;
		this.text = text;
	}

	public RequestErrorCode getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text != null ? code + ": " + text : code.toString();
	}
}
