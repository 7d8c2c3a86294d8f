package de.talnolor.data;

/**
 * An attribute of a section, e.g. a service on board. The text may carry tokens separated by "|"
 * that describe actions (see ConnectionAttribute).
 */
public class Attribute {

	private final String code;
	private final String text;

	public Attribute(String code, String text) {
		this.code = code;
		this.text = text;
	}

	public String getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

	/** The text split at "|"; an empty array without text. */
	public String[] getTokens() {
		return text == null ? new String[0] : text.split("\\|");
	}
}
