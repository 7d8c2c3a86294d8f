package de.talnolor.hci.mappers;

/**
 * Mapper of station board results; the board's journeys are read by
 * HciLocationConverter.parseJourneys.
 */
public class StationBoardMapper {
}
