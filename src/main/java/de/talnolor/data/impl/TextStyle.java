package de.talnolor.data.impl;

import de.talnolor.data.Icon;

/**
 * An icon given by resource names and colours.
 */
public class TextStyle implements Icon {

	private String resource;
	private String backgroundResource;
	private int foregroundColor;
	private int backgroundColor;
	private int borderColor;

	@Override
	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	@Override
	public String getBackgroundResource() {
		return backgroundResource;
	}

	public void setBackgroundResource(String backgroundResource) {
		this.backgroundResource = backgroundResource;
	}

	@Override
	public int getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(int foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	@Override
	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	@Override
	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}
}
