package de.talnolor.data;

/**
 * One departure or arrival on a station board: the journey, its stop at the station and the line.
 */
public interface StationBoardEntry extends Product {

	RequestRepository getJourney();

	/** The journey's stop at the board's station. */
	RouteEntry getStop();

	String getName();

	String getLineName();

	String getCategory();

	/** Bit of the product class (one bit set). */
	int getProductClass();

	String getOrigin();

	String getDestination();

	TalnolorDataTypes.ProblemState getProblemState();
}
