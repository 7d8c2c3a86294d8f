package de.talnolor.data.request;

/**
 * A failed request: its code and the server's text for it, if any.
 */
public class RequestError {

	private final RequestErrorCode code;
	private final String text;
	private final boolean cachedData;

	public RequestError(RequestErrorCode code, String text) {
		this(code, text, false);
	}

	/** cachedData: the request still holds the result of an earlier load to fall back on. */
	public RequestError(RequestErrorCode code, String text, boolean cachedData) {
		this.code = code;
		this.text = text;
		this.cachedData = cachedData;
	}

	/** A request without error carries no code. */
	public boolean hasError() {
		return code != null;
	}

	public boolean hasCachedData() {
		return cachedData;
	}

	public RequestErrorCode getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text != null ? code + ": " + text : String.valueOf(code);
	}
}
