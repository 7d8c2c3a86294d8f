/*
 * Builds the bar graph entries for a connection and serves as the GraphSource that a
 * SectionWidthCalculator queries to split the view width. The constructor walks the connection's
 * sections and keeps one entry per section that starts a group. Each kept entry is linked to the
 * one before it. A section that starts no group has its durations added to the previous entry.
 * layoutSections must run once the view has a width: it sets each entry's width and start x, from
 * the left or the right edge. draw then paints the entries in list order.
 */
package de.talnolor.ui.view;

import android.graphics.Canvas;

import de.talnolor.app.AppSettings;
import de.talnolor.data.ConSection;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.BarGraphConfig;
import de.talnolor.utils.ConnectionSections;
import de.talnolor.utils.GraphSource;
import de.talnolor.utils.SectionWidthCalculator;

import java.util.Vector;

class BarGraphSections implements GraphSource {
	final BarGraphProductsView graphView;
	/**
	 * Entries in connection order, one per group start, each linked to the following entry through
	 * setNext.
	 */
	Vector<BarGraphEntry> sections;
	/**
	 * Sum of duration plus totalDuration over all entries, computed once in the constructor;
	 * folding in the wait-percent step moves time between the two fields, so the sum stays the
	 * same.
	 */
	private int totalLength;

	BarGraphSections(BarGraphProductsView graphView) {
		this.graphView = graphView;

		sections = new Vector<BarGraphEntry>();

		totalLength = 0;
		BarGraphEntry section = null;

		int waitPercent = AppSettings.getInstance().getInt("OVERVIEW_WAIT_PERCENT_TO_SHOW", 0);

		for (int i = 0; i < graphView.connection.getSectionCount(); i++) {
			ConSection con = graphView.connection.getSection(i);

			BarGraphEntry sec = graphView.useBars ? new BarGraphBarEntry(graphView) : new BarGraphLineEntry(graphView);

			// Negative durations are clamped to 0, so the length sums below never go down.
			sec.duration = Math.max(ConnectionSections.getDuration(graphView.connection, i), 0);
			sec.totalDuration = Math.max(ConnectionSections.getWalkDuration(graphView.connection, i), 0);

			if (!ConnectionSections.startsGroup(graphView.connection, i)) {
				// a section that starts no group of its own is added to the previous entry
				if (sections.size() > 0 && i < graphView.connection.getSectionCount() - 1) {
					section.totalDuration = section.totalDuration + sec.duration + sec.totalDuration;
				}
				continue;
			}

			sec.bindProduct(con);

			// The previous entry is linked to the new one before the new one becomes the current
			// entry.
			if (sections.size() > 0) {
				section = sections.lastElement();
				section.setNext(sec);
			}

			section = sec;

			sections.addElement(sec);
		}

		for (BarGraphEntry sec : sections)
			totalLength += sec.duration + sec.totalDuration;

		if (totalLength > 0) {
			for (BarGraphEntry sec : sections) {
				// The share is an integer percent of getTotalLength, which may be minLength. For
				// example, totalDuration 5 of length 200 gives 500 / 200 = 2; with waitPercent 3
				// that is below the limit, so the 5 moves into duration. With the default
				// waitPercent 0 nothing is folded, since the share is never negative.
				if (getTotalLength() > 0 && (sec.totalDuration * 100) / getTotalLength() < waitPercent) {
					sec.duration += sec.totalDuration;
					sec.totalDuration = 0;
				}
			}
		}
	}

	final void layoutSections() {
		// Before the view has been measured there is no width to share, so the entries keep their
		// old widths and positions.
		if (getAvailableWidth() <= 0)
			return;

		SectionWidthCalculator layout = new SectionWidthCalculator(this, BarGraphConfig.getInstance());
		int[] widths = layout.calculateWidths();

		// A null result leaves every entry unchanged.
		if (widths != null) {
			int left = graphView.getPaddingLeft();
			int right = graphView.getWidth() - graphView.getPaddingRight();
			for (int index = 0; index < widths.length; index++) {
				sections.get(index).setWidth(widths[index]);

				// In right-to-left layout the start x is the entry's right edge, and the cursor
				// moves left by each width.
				if (graphView.rightToLeft) {
					sections.get(index).setStartX(right);
					right -= widths[index];
				} else {
					sections.get(index).setStartX(left);
					left += widths[index];
				}
			}
			if (AndroidUtils.isDebugBuild())
				layout.logDebugInfo();
		}
	}

	public void draw(Canvas canvas) {
		for (int i = 0; i < sections.size(); i++)
			sections.get(i).draw(canvas);
	}

	@Override
	public int getSectionCount() {
		return sections.size();
	}

	@Override
	public int getSectionLength(int i) {
		return sections.get(i).duration + sections.get(i).totalDuration;
	}

	@Override
	public int getIconWidth(int i) {
		return sections.get(i).iconWidth;
	}

	@Override
	public int getLabelWidth(int i) {
		return sections.get(i).getLabelWidth();
	}

	@Override
	public int getBarHeight() {
		return graphView.barHeight;
	}

	@Override
	public int getAvailableWidth() {
		return graphView.getWidth() - graphView.getPaddingLeft() - graphView.getPaddingRight();
	}

	@Override
	public int getTotalLength() {
		// Short graphs are scaled as if they lasted minLength. For example, a totalLength of 30
		// with minLength 60 returns 60, unless the config disables the minimum.
		if (totalLength > graphView.minLength || BarGraphConfig.getInstance().isMinLengthDisabled())
			return totalLength;

		return graphView.minLength;
	}

	int getHeight() {
		// The height of the first entry stands for the whole graph; with no entries it is 0.
		return sections.size() == 0 ? 0 : sections.get(0).getHeight();
	}
}
