package de.talnolor.data;

import de.talnolor.data.convert.NavigateScreenCallbacks;

import java.util.List;

/**
 * A message on a connection, section or line (disruption, remark, real-time notice). Built with
 * {@link de.talnolor.data.impl.MessageBuilder}.
 */
public interface Message2 extends Message {


	String getType();

	String getId();

	String getReference();

	String getSource();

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
