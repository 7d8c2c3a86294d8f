package de.talnolor.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * Shares the available width among the graph's sections in proportion to their lengths. Each
 * section gets at least its icon's width; the others share what is left.
 */
public class SectionWidthCalculator {

	private final GraphSource source;
	private int[] widths;

	public SectionWidthCalculator(GraphSource source, BarGraphConfig config) {
		this.source = source;
	}

	/** The width of each section, or null when there are none or nothing to share. */
	public int[] calculateWidths() {
		int count = source.getSectionCount();
		int available = source.getAvailableWidth();
		int total = source.getTotalLength();
		if (count == 0 || available <= 0 || total <= 0) {
			return null;
		}
		boolean[] fixed = new boolean[count];
		widths = new int[count];
		boolean changed = true;
		while (changed) {
			changed = false;
			int remaining = available;
			long flexibleLength = 0;
			for (int i = 0; i < count; i++) {
				if (fixed[i]) {
					remaining -= source.getIconWidth(i);
				} else {
					flexibleLength += source.getSectionLength(i);
				}
			}
			// the share of the whole length that the flexible sections take
			long share = Math.max(flexibleLength, total - (long) lengthOfFixed(fixed));
			for (int i = 0; i < count; i++) {
				if (fixed[i]) {
					widths[i] = source.getIconWidth(i);
				} else {
					widths[i] = share > 0 ? (int) (Math.max(remaining, 0) * (long) source.getSectionLength(i) / share) : 0;
					if (widths[i] < source.getIconWidth(i)) {
						fixed[i] = true;
						changed = true;
					}
				}
			}
		}
		return widths;
	}

	private int lengthOfFixed(boolean[] fixed) {
		int length = 0;
		for (int i = 0; i < fixed.length; i++) {
			if (fixed[i]) {
				length += source.getSectionLength(i);
			}
		}
		return length;
	}

	public void logDebugInfo() {
		Log.d("SectionWidthCalculator", "available " + source.getAvailableWidth() + ", total length "
				+ source.getTotalLength() + ", widths " + Arrays.toString(widths));
	}
}
