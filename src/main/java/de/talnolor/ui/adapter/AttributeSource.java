package de.talnolor.ui.adapter;

import de.talnolor.data.LocationItem;
import de.talnolor.data.Message;

import java.util.List;

/**
 * Gives the messages to show for a location item.
 */
public interface AttributeSource {

    List<Message> collect(LocationItem locationItem);
}
