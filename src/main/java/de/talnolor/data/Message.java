package de.talnolor.data;

import de.talnolor.data.convert.NavigateScreenCallbacks;

/**
 * A message as the message views show it: a single {@link Message2}, or several combined into one.
 */
public interface Message {

	/** Name of the icon to show; "empty" shows none. */
	String getIcon();

	/** Key that picks the message's display configuration. */
	String getKey();

	String getHead();

	String getLead();

	String getText();

	int getPriority();

	/** Colour of the text, 0 for the default. */
	int getTextColor();

	/** What a click on the message opens, or null. */
	NavigateScreenCallbacks getClickTarget();
}
