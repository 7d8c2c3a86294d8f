package de.talnolor.data;

/** How alerts reach a channel. */
public enum ChannelType { ANDROID, EMAIL, SMS }
