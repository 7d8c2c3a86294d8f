package de.talnolor.data.request;

import de.talnolor.data.DateTime;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.utils.StringUtils;

/**
 * What a search asks for: a location, a time and the product classes to use. Used as is for
 * location searches; connection and station board requests extend it. Their text forms carry
 * "T=C" or "T=J", which {@link #parse} reads.
 */
public class SearchRequest {

	private Location location;
	private GeoPoint filterLocation;
	private int selectedIndex = -1;
	private String products;
	private DateTime dateTime;

	/** Reads the text form of a connection or station board request. */
	public static SearchRequest parse(String text) {
		return "J".equals(StringUtils.parseParams(text).get("T")) ? new JourneyRequest(text) : ConnectionRequest.parse(text);
	}

	/**
	 * Reads a text form as the given kind of request.
	 *
	 * @throws ClassCastException when the text is of another kind
	 */
	public static <T extends SearchRequest> T deserialize(Class<T> type, String text) {
		return type.cast(parse(text));
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	/** Prefer results near this point, or null. */
	public void setFilterLocation(GeoPoint filterLocation) {
		this.filterLocation = filterLocation;
	}

	/** Index of the suggestion the user picked, or -1. */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/** The product classes to use, as a bit string; null for all. */
	public String getProducts() {
		return products;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	/** The search time, or null for now. */
	public DateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(DateTime dateTime) {
		this.dateTime = dateTime;
	}
}
