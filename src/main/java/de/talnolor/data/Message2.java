package de.talnolor.data;

import de.talnolor.data.convert.NavigateScreenCallbacks;

import java.util.List;

/**
 * A message on a connection, section or line (disruption, remark, real-time notice). Built with
 * {@link de.talnolor.data.impl.MessageBuilder}.
 */
public interface Message2 {


	String getType();

	String getId();

	String getHead();

	String getLead();

	String getText();

	String getReference();

	/** Name of the icon to show. */
	String getIcon();

	String getSource();

	int getPriority();

	int getColor();

	/** Clock code of the time the message refers to, 0 if none. */
	int getTextCode();

	boolean isGlobal();

	boolean isActive();

	boolean isRealtime();

	/** First location the message applies to, or null. */
	Location getStart();

	/** Last location the message applies to, or null. */
	Location getEnd();

	TalnolorDataTypes.MessageGroup getGroup();

	/** What a click on the message opens, or null. */
	NavigateScreenCallbacks getAction();

	int getUrlCount();

	String getUrl(int index);

	String getUrlText(int index);

	List<String> getTags();
}
