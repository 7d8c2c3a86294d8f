package de.talnolor.utils;

/**
 * The sections of a bar graph, as the width calculator sees them.
 */
public interface GraphSource {

	int getSectionCount();

	int getSectionLength(int index);

	int getIconWidth(int index);

	int getLabelWidth(int index);

	int getBarHeight();

	int getAvailableWidth();

	int getTotalLength();
}
