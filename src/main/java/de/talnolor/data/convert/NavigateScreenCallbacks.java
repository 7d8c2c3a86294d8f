package de.talnolor.data.convert;

/**
 * The action of a message that refers to a journey: opening that journey by its id.
 */
public class NavigateScreenCallbacks {

	private final String journeyId;

	public NavigateScreenCallbacks(String journeyId) {
		this.journeyId = journeyId;
	}

	public String getJourneyId() {
		return journeyId;
	}
}
