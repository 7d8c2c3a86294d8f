package de.talnolor.data;

/**
 * Where a search on trip starts: in a train, at a change stop, ...
 */
public interface SotInfo {

	TalnolorDataTypes.SotMode getMode();

	String getTrainName();

	String getCurrentStopName();

	String getConnectionLocationName();

	String getConnectionName();

	String getChangeTargetName();
}
