package de.talnolor.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A way alerts reach the user, e.g. this device: its id on the server, name, address (the push
 * token), the alert kinds it takes and its options.
 */
public class Channel {

	private final String id;
	private final String name;
	private final String address;
	private final boolean active;
	private final ChannelType type;
	private List<ChannelFeature> features;
	private final String description;
	private List<ChannelAttribute> attributes;

	public Channel(String id, String name, String address, boolean active, ChannelType type,
			List<ChannelFeature> features, String description, List<ChannelAttribute> attributes) {
		this.id = id;
		this.name = name;
		this.address = address;
		this.active = active;
		this.type = type;
		this.features = new ArrayList<>(features);
		this.description = description;
		this.attributes = new ArrayList<>(attributes);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public boolean isActive() {
		return active;
	}

	public ChannelType getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	/** The alert kinds the channel takes; empty means all. */
	public List<ChannelFeature> getFeatures() {
		return features;
	}

	public void setFeatures(List<ChannelFeature> features) {
		this.features = new ArrayList<>(features);
	}

	public List<ChannelAttribute> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<ChannelAttribute> attributes) {
		this.attributes = new ArrayList<>(attributes);
	}
}
