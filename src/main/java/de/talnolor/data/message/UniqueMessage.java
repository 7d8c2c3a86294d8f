/*
 * Wraps another Message and passes every getter through to it. Equality and hashing use only icon,
 * head, lead and text. As a result, hash-based collections keep one entry for wrappers whose
 * messages differ only in key, priority, colour or click target.
 */
package de.talnolor.data.message;

import de.talnolor.data.Message;
import de.talnolor.data.convert.NavigateScreenCallbacks;

import java.util.Objects;

/**
 * A message that equals every other UniqueMessage with the same icon and texts, so that a message shown on several
 * items is collected once.
 */
public class UniqueMessage implements Message {

	private final Message message;

	/**
	 * Every getter calls the wrapped message, so it must not be null.
	 */
	public UniqueMessage(Message message) {
		this.message = message;
	}

	@Override
	public String getIcon() {
		return message.getIcon();
	}

	@Override
	public String getKey() {
		return message.getKey();
	}

	@Override
	public String getHead() {
		return message.getHead();
	}

	@Override
	public String getLead() {
		return message.getLead();
	}

	@Override
	public String getText() {
		return message.getText();
	}

	@Override
	public int getPriority() {
		return message.getPriority();
	}

	@Override
	public int getTextColor() {
		return message.getTextColor();
	}

	@Override
	public NavigateScreenCallbacks getClickTarget() {
		return message.getClickTarget();
	}

	@Override
	public boolean equals(Object o) {
		// Also false for null and for a plain Message that is not wrapped.
		if (!(o instanceof UniqueMessage)) {
			return false;
		}
		UniqueMessage other = (UniqueMessage) o;
		return Objects.equals(getIcon(), other.getIcon()) && Objects.equals(getHead(), other.getHead())
				&& Objects.equals(getLead(), other.getLead()) && Objects.equals(getText(), other.getText());
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares, so equal wrappers always give equal
		// hashes.
		return Objects.hash(getIcon(), getHead(), getLead(), getText());
	}
}
