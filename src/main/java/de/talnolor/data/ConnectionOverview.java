package de.talnolor.data;

import java.util.Hashtable;

/**
 * The tariff offer for a connection, a tree addressed by ids: sets of fares hold sections, sections hold tariffs
 * with their prices. Price lists walk the same tree as sections, rows and items.
 */
public interface ConnectionOverview {

	int getSetCount();

	int getSetId(int index);

	Hashtable<String, String> getSetAttributes(int setId);

	int getSectionCount(int setId);

	int getSectionId(int setId, int index);

	int getTariffCount(int sectionId);

	int getTariffId(int sectionId, int index);

	Hashtable<String, String> getTariffAttributes(int tariffId);

	String getTariffName(int tariffId);

	TariffData getTariffData(int tariffId);

	int getPrice(int tariffId);

	String getCurrency(int tariffId);

	int getSectionCount();

	int getSectionId(int index);

	int getRowCount(int sectionId);

	int getRowId(int sectionId, int index);

	int getItemCount(int rowId);

	int getItemId(int rowId, int index);

	Hashtable<String, String> getAttributes(int itemId);
}
