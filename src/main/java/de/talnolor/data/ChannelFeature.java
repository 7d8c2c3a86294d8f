package de.talnolor.data;

/** The kinds of alerts a channel takes. */
public enum ChannelFeature { DETAILS_CONNECTION, DETAILS_INTERVAL, DETAILS_JOURNEY, STATISTICS_REGION, FEED_RSS }
