/*
 * Mutable Icon whose fields start empty (null strings, zero colours and style) or are read once
 * from another Icon. Setters then change the resource names and colours. Style and font have no
 * setters, so they only come from a copied icon.
 */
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
	private int style;
	private String font;

	public TextStyle() {
	}

	/** A copy of the icon's style; an empty style for null. */
	public TextStyle(Icon icon) {
		// With a null icon every field keeps its default: null for the strings and 0 for the ints.
		if (icon != null) {
			resource = icon.getResource();
			backgroundResource = icon.getBackgroundResource();
			foregroundColor = icon.getForegroundColor();
			backgroundColor = icon.getBackgroundColor();
			borderColor = icon.getBorderColor();
			style = icon.getStyle();
			font = icon.getFont();
		}
	}

	/** The product the style is for: the name of its drawable. */
	public String getProductName() {
		// Same field as getResource, so setResource changes this value too.
		return resource;
	}

	@Override
	public int getStyle() {
		return style;
	}

	public int getExtraStyle() {
		// Returns the same value as getStyle.
		return style;
	}

	@Override
	public String getFont() {
		return font;
	}

	public String getLabel() {
		// Returns the same value as getFont.
		return font;
	}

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
