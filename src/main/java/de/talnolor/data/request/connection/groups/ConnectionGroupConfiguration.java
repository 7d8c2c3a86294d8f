package de.talnolor.data.request.connection.groups;

/**
 * One group of the connection overview (e.g. public transport, bike, car): its id, name and the
 * suffix of its button icon.
 */
public class ConnectionGroupConfiguration {

	private String id;
	private String name;
	private String icon;

	public ConnectionGroupConfiguration(String id, String name, String icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** Suffix of the icon resource "haf_button_group_&lt;icon&gt;", or null. */
	public String getIcon() {
		return icon;
	}
}
