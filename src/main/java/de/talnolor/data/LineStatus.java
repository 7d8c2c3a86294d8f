package de.talnolor.data;

/**
 * The current state of a line: the number of disruption messages and the share of runs on time, each with the
 * icon to show it in.
 */
public class LineStatus {

	private final Icon himIcon;
	private final String himCount;
	private final Icon percentageIcon;
	private final String percentage;

	public LineStatus(Icon himIcon, String himCount, Icon percentageIcon, String percentage) {
		this.himIcon = himIcon;
		this.himCount = himCount;
		this.percentageIcon = percentageIcon;
		this.percentage = percentage;
	}

	public Icon getHimIcon() {
		return himIcon;
	}

	/** Number of disruption messages, as shown. */
	public String getHimCount() {
		return himCount;
	}

	public Icon getPercentageIcon() {
		return percentageIcon;
	}

	/** Share of runs on time, as shown. */
	public String getPercentage() {
		return percentage;
	}
}
