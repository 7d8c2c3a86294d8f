package de.talnolor.data;

/** An option of a channel: its kind and value. */
public class ChannelAttribute {

	public final AttributeType type;
	public final String value;

	public ChannelAttribute(AttributeType type, String value) {
		this.type = type;
		this.value = value;
	}
}
