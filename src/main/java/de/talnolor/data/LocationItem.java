package de.talnolor.data;

/**
 * Something that carries messages: a connection, a section, a search result.
 */
public interface LocationItem {

	int getMessageCount();

	Message2 getMessage(int index);
}
