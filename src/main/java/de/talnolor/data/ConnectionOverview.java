package de.talnolor.data;

/**
 * The tariff offer for a connection: sets of fares, each with tariffs and their prices.
 */
public interface ConnectionOverview {

	int getSetCount();

	String getSetId(int set);

	int getTariffCount(int set);

	String getTariffName(int set);

	int getPrice(int tariff);

	String getCurrency(int tariff);
}
