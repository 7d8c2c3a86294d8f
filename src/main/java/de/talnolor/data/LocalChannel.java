package de.talnolor.data;

import java.util.List;

/**
 * The channel of this device as the app builds it itself, when the server does not manage channels.
 */
public class LocalChannel extends Channel {

	public LocalChannel(String id, String name, String address, boolean active, ChannelType type,
			List<ChannelFeature> features, String description, List<ChannelAttribute> attributes) {
		super(id, name, address, active, type, features, description, attributes);
	}
}
