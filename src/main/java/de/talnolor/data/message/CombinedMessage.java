package de.talnolor.data.message;

import de.talnolor.data.Message;
import de.talnolor.data.convert.NavigateScreenCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Several messages shown as one entry. It ranks with its most important member and shows the first member's icon
 * and colour, or the icon named by its key.
 */
public class CombinedMessage implements Message {

	private final List<Message> messages = new ArrayList<>();
	private String key;

	public void add(Message message) {
		messages.add(message);
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getCount() {
		return messages.size();
	}

	public Message getMessage(int index) {
		return messages.get(index);
	}

	@Override
	public String getIcon() {
		if (key != null || messages.isEmpty()) {
			return key;
		}
		return messages.get(0).getIcon();
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getHead() {
		return null;
	}

	@Override
	public String getLead() {
		return null;
	}

	@Override
	public String getText() {
		return null;
	}

	@Override
	public int getPriority() {
		int priority = Integer.MAX_VALUE;
		for (Message message : messages) {
			priority = Math.min(priority, message.getPriority());
		}
		return messages.isEmpty() ? 0 : priority;
	}

	@Override
	public int getTextColor() {
		return messages.isEmpty() ? 0 : messages.get(0).getTextColor();
	}

	@Override
	public NavigateScreenCallbacks getClickTarget() {
		return null;
	}
}
