package de.talnolor.data;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A place: a station (type 1), an address (2), a point of interest (4), or the current position
 * (98). Its data string has the form "A=type@O=name@X=longitudeE6@Y=latitudeE6@L=id@".
 */
public class Location implements LocationItem {

	public static final int TYPE_STATION = 1;
	public static final int TYPE_ADDRESS = 2;
	public static final int TYPE_POI = 4;
	public static final int TYPE_CURRENT_POSITION = 98;

	private String name;
	private int type;
	private int x;
	private int y;
	private boolean hasCoordinates;
	private String id;
	private String description;
	private String attribute;
	private Location mainMast;
	private List<Product> products = new ArrayList<>();
	private int productFilter;
	private String productQuery;
	private int minProduct;
	private int maxProduct;
	private String filterText;
	private boolean exact;
	private boolean fromGps;
	private boolean fromCoordinates;
	private boolean userDefined;
	private boolean editable = true;
	private boolean valid;
	private boolean selected;
	private boolean unresolved;
	private transient ConnectionOverview connectionOverview;

	public Location() {
	}

	public Location(String name) {
		this.name = name;
	}

	/** A location at the given coordinates (E6). */
	public Location(String name, int x, int y) {
		this.name = name;
		setX(x);
		setY(y);
	}

	/**
	 * Reads a data string as {@link #getData()} writes it. Unknown keys are ignored; a null name
	 * takes the name from the key O.
	 */
	public Location(String name, String data) {
		this.name = name;
		if (data == null) {
			return;
		}
		for (String part : data.split("@")) {
			int eq = part.indexOf('=');
			if (eq < 1) {
				continue;
			}
			String key = part.substring(0, eq);
			String value = part.substring(eq + 1);
			try {
				switch (key) {
					case "A":
						type = Integer.parseInt(value);
						break;
					case "O":
						if (this.name == null) {
							this.name = value;
						}
						break;
					case "X":
						setX(Integer.parseInt(value));
						break;
					case "Y":
						setY(Integer.parseInt(value));
						break;
					case "L":
						id = value;
						break;
				}
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Invalid location data: " + data, e);
			}
		}
	}

	/** The data string: type, name, coordinates when known and id when known. */
	public String getData() {
		StringBuilder data = new StringBuilder();
		data.append("A=").append(type).append('@');
		if (name != null) {
			data.append("O=").append(name.replace('@', ' ')).append('@');
		}
		if (hasCoordinates) {
			data.append("X=").append(x).append("@Y=").append(y).append('@');
		}
		if (id != null) {
			data.append("L=").append(id).append('@');
		}
		return data.toString();
	}

	/** The data string as UTF-8 bytes. */
	public byte[] toBytes() {
		return getData().getBytes(StandardCharsets.UTF_8);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/** Longitude E6. */
	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
		hasCoordinates = true;
	}

	/** Latitude E6. */
	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
		hasCoordinates = true;
	}

	/** The coordinates, or null when they are not known (e.g. an unresolved current position). */
	public GeoPoint getGeoPoint() {
		return hasCoordinates ? new GeoPoint(y, x) : null;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** A second line to show under the name, or null. */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The POI category, or null. */
	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	/** The tariff offer for trips from this place, as its details gave it, or null. */
	public ConnectionOverview getConnectionOverview() {
		return connectionOverview;
	}

	public void setConnectionOverview(ConnectionOverview connectionOverview) {
		this.connectionOverview = connectionOverview;
	}

	/** A point of interest found by name only needs its details loaded before use. */
	public boolean needsDetails() {
		return type == TYPE_POI && !hasCoordinates;
	}

	/** The main station this stop belongs to, or null. */
	public Location getMainMast() {
		return mainMast;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	/** The location search's name for {@link #getType()}: it filters and marks its entries by type. */
	public int getProductType() {
		return type;
	}

	/** Bit index of {@link #getProductType()}, -1 when there is none. */
	public int getProductIndex() {
		return type == 0 ? -1 : Integer.numberOfTrailingZeros(type);
	}

	public void setProductType(int productType) {
		this.type = productType;
	}

	/** Search request: only stations served by these product classes. */
	public void setProductFilter(int productFilter) {
		this.productFilter = productFilter;
	}

	/** Search request: the query with the range of product classes to look for. */
	public void setProductRange(String query, int minProduct, int maxProduct) {
		this.productQuery = query;
		this.minProduct = minProduct;
		this.maxProduct = maxProduct;
	}

	/** Search request: text the results must contain. */
	public void setFilterText(String filterText) {
		this.filterText = filterText;
	}

	public void setExact(boolean exact) {
		this.exact = exact;
	}

	/** Whether the place is the device's position as positioning found it. */
	public boolean isFromGps() {
		return fromGps;
	}

	public void setFromGps(boolean fromGps) {
		this.fromGps = fromGps;
	}

	public void setFromCoordinates(boolean fromCoordinates) {
		this.fromCoordinates = fromCoordinates;
	}

	public void setUserDefined(boolean userDefined) {
		this.userDefined = userDefined;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setUnresolved(boolean unresolved) {
		this.unresolved = unresolved;
	}

	/** Messages for the place; the answers read here carry none for places. */
	@Override
	public int getMessageCount() {
		return 0;
	}

	@Override
	public Message2 getMessage(int index) {
		throw new IndexOutOfBoundsException("No message " + index);
	}

	/** Same type, name and data. */
	@Override
	public boolean equals(Object other) {
		return other instanceof Location && getData().equals(((Location) other).getData());
	}

	@Override
	public int hashCode() {
		return getData().hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
