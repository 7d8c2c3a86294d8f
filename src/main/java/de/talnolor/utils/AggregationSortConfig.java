package de.talnolor.utils;

import de.talnolor.EntryAggregation;

import java.util.List;

/**
 * Compares aggregations by the configured orders: the position of the line name in the primary
 * order, then of the destination in the secondary order. Names not listed sort after listed ones.
 */
public class AggregationSortConfig {

	private List<String> primaryOrder;
	private List<String> secondaryOrder;

	public void setPrimaryOrder(List<String> primaryOrder) {
		this.primaryOrder = primaryOrder;
	}

	public void setSecondaryOrder(List<String> secondaryOrder) {
		this.secondaryOrder = secondaryOrder;
	}

	public int compare(EntryAggregation first, EntryAggregation second) {
		int result = rank(primaryOrder, first.getFirstConnection().getName()) - rank(primaryOrder, second.getFirstConnection().getName());
		if (result != 0) {
			return result;
		}
		return rank(secondaryOrder, first.getFirstConnection().getDestination()) - rank(secondaryOrder, second.getFirstConnection().getDestination());
	}

	private static int rank(List<String> order, String name) {
		int index = order != null && name != null ? order.indexOf(name) : -1;
		return index >= 0 ? index : Integer.MAX_VALUE / 2;
	}
}
