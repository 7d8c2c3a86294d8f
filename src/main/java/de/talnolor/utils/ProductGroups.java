package de.talnolor.utils;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.data.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * productIds hold indices into the haf_prodgroup_* resource arrays, in modeList order. Every
 * position argument below refers to this list, not to the resource arrays.
 */
public class ProductGroups {

	private final Context context;
	private int[] productIds;

	/**
	 * Use this constructor if you want to list all available product groups.
	 *
	 * @param context  The context
	 * @param modeList The mode list for which the groups should be used
	 */
	public ProductGroups(Context context, int modeList) {
		this.context = context;
		productIds = context.getResources().getIntArray(modeList);
	}

	/**
	 * Use this constructor if you want to list product groups matching the given bitfield.
	 *
	 * @param context  The context
	 * @param modeList The mode list for which the groups should be used
	 * @param groupsBitfield product group bitfield
	 */
	public ProductGroups(Context context, int modeList, int groupsBitfield) {
		this(context, modeList);
		// Replaces the full list with the groups matching the bitfield.
		productIds = filterByBitfield(groupsBitfield);
	}

	/**
	 * Use this constructor if you want to list product groups appearing in the given location's products.
	 *
	 * @param context  The context
	 * @param modeList The mode list for which the groups should be used
	 * @param location filter product groups by locations product
	 */
	public ProductGroups(Context context, int modeList, Location location) {
		this(context, modeList);
		// A null location or null product list keeps the full list.
		if (location != null && location.getProducts() != null) {
			int bitfield = 0;
			for (Product product : location.getProducts()) {
				bitfield |= product.getProductClass(); //combine bitfields
			}
			productIds = filterByBitfield(bitfield);
		}
	}

	private int[] filterByBitfield(int groupsBitfield) {
		List<Integer> resList = new ArrayList<>();
		int[] bitFields = context.getResources().getIntArray(R.array.haf_prodgroup_bitfields);
		for (int productGroupId : productIds) {
			// Each productGroupId must be a valid index into haf_prodgroup_bitfields.
			if ((bitFields[productGroupId] & groupsBitfield) != 0) { //matches bitfield?
				resList.add(productGroupId);
				// Earlier groups win shared bits. With groups A=0b11 and B=0b01 and bitfield 0b11,
				// A takes both bits and B is skipped.
				groupsBitfield = groupsBitfield & ~bitFields[productGroupId]; //subtract to prevent duplicates
			}
		}

		int[] res = new int[resList.size()];
		for (int i = 0; i < resList.size(); i++) {
			res[i] = resList.get(i);
		}

		return res;
	}

	public int size() {
		return productIds.length;
	}

	/**
	 * Will return an int[] containing the product bitfields, limited to the used product groups.
	 *
	 * @return int array with bitfields for all product groups
	 */
	public int[] getGroupBitfields() {
		// Rebuilt from resources on each call, including each getBitfield call.
		return mapResourceArray(R.array.haf_prodgroup_bitfields);
	}

	public int getBitfield(int position) {
		return getGroupBitfields()[position];
	}

	/**
	 * Will return an int[] containing the icon indices, limited to the used product groups.
	 *
	 * @return int array with icon indices for all product groups
	 */
	public int[] getIconIndices() {
		return mapResourceArray(R.array.haf_prodgroup_icon_indices);
	}

	public int getIconIndex(int position) {
		return getIconIndices()[position];
	}

	private int[] mapResourceArray(int res) {
		int[] res1 = new int[productIds.length];
		int[] res2 = context.getResources().getIntArray(res);
		for (int i = 0; i < productIds.length; i++) {
			// Each productIds entry must also be a valid index into the mapped array.
			res1[i] = res2[productIds[i]];
		}
		return res1;
	}

	public String[] getGroupNames() {
		String[] res1 = new String[productIds.length];
		String[] res2 = context.getResources().getStringArray(R.array.haf_prodgroup_names);
		for (int i = 0; i < productIds.length; i++) {
			res1[i] = res2[productIds[i]];
		}
		return res1;
	}

	public String getGroupName(int position) {
		return getGroupNames()[position];
	}
}
