package de.talnolor.utils;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.data.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the locations and products that views carry as tags.
 */
public final class TagUtils {

	private TagUtils() {
	}

	/** A placeholder location that stands for the device's current position. */
	public static Location createCurrentPositionLocation(Context context) {
		Location location = new Location(context.getString(R.string.haf_current_position));
		location.setType(Location.TYPE_CURRENT_POSITION);
		return location;
	}

	/** The location's products that share a bit with the bitfield, in their order. */
	public static List<Product> filterProducts(Location location, int bitfield) {
		List<Product> result = new ArrayList<>();
		if (location.getProducts() != null) {
			for (Product product : location.getProducts()) {
				if ((product.getProductClass() & bitfield) != 0) {
					result.add(product);
				}
			}
		}
		return result;
	}
}
