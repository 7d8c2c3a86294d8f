/*
 * Collects the fields of one message in a single private MessageImpl that every setter writes to.
 * build returns that same object, so setters called after build change the message already handed
 * out, and repeated builds return one instance. Unset text fields stay null, numbers 0, flags
 * false.
 */
package de.talnolor.data.impl;

import de.talnolor.data.Location;
import de.talnolor.data.Message2;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.convert.NavigateScreenCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a {@link Message2}. Each setter returns the builder; build hands out the message, and the
 * builder must not be used afterwards.
 */
public class MessageBuilder {

	/**
	 * The only message this builder fills; it is never replaced.
	 */
	private final MessageImpl message = new MessageImpl();

	public MessageBuilder setType(String type) {
		fields().type = type;
		return this;
	}

	public MessageBuilder setId(String id) {
		fields().id = id;
		return this;
	}

	public MessageBuilder setHead(String head) {
		fields().head = head;
		return this;
	}

	public MessageBuilder setLead(String lead) {
		fields().lead = lead;
		return this;
	}

	public MessageBuilder setText(String text) {
		fields().text = text;
		return this;
	}

	public MessageBuilder setReference(String reference) {
		fields().reference = reference;
		return this;
	}

	public MessageBuilder setIcon(String icon) {
		fields().icon = icon;
		return this;
	}

	public MessageBuilder setSource(String source) {
		fields().source = source;
		return this;
	}

	public MessageBuilder setPriority(int priority) {
		fields().priority = priority;
		return this;
	}

	public MessageBuilder setColor(int color) {
		fields().color = color;
		return this;
	}

	public MessageBuilder setTextCode(int textCode) {
		fields().textCode = textCode;
		return this;
	}

	public MessageBuilder setGlobal(boolean global) {
		fields().global = global;
		return this;
	}

	public MessageBuilder setActive(boolean active) {
		fields().active = active;
		return this;
	}

	public MessageBuilder setRealtime(boolean realtime) {
		fields().realtime = realtime;
		return this;
	}

	/**
	 * Both ends are replaced together, so passing null for one clears it.
	 */
	public MessageBuilder setLocations(Location start, Location end) {
		fields().start = start;
		fields().end = end;
		return this;
	}

	public MessageBuilder setGroup(TalnolorDataTypes.MessageGroup group) {
		fields().group = group;
		return this;
	}

	public MessageBuilder setCallbacks(NavigateScreenCallbacks action) {
		fields().action = action;
		return this;
	}

	/** URLs and their link texts pair up by index. */
	public MessageBuilder setUrls(List<String> urls, List<String> texts) {
		// Each call replaces both lists, dropping the entries of an earlier call. The sizes are
		// not compared, so getUrlText at an index the texts lack throws IndexOutOfBoundsException.
		fields().urls.clear();
		fields().urls.addAll(urls);
		fields().urlTexts.clear();
		fields().urlTexts.addAll(texts);
		return this;
	}

	/**
	 * Tags add up across calls, duplicates included, unlike the URL lists, which each call
	 * replaces.
	 */
	public MessageBuilder addTag(String tag) {
		fields().tags.add(tag);
		return this;
	}

	public Message2 build() {
		return message;
	}

	/**
	 * Every setter reaches the message under construction through this one accessor.
	 */
	private MessageImpl fields() {
		return message;
	}

	private static class MessageImpl implements Message2 {
		String type;
		String id;
		String head;
		String lead;
		String text;
		String reference;
		String icon;
		String source;
		int priority;
		int color;
		int textCode;
		boolean global;
		boolean active;
		boolean realtime;
		Location start;
		Location end;
		/**
		 * The group starts as DEFAULT, so an unset group reads DEFAULT rather than null, unlike
		 * the other object fields.
		 */
		TalnolorDataTypes.MessageGroup group = TalnolorDataTypes.MessageGroup.DEFAULT;
		NavigateScreenCallbacks action;
		final List<String> urls = new ArrayList<>();
		final List<String> urlTexts = new ArrayList<>();
		final List<String> tags = new ArrayList<>();

		public String getType() { return type; }
		public String getId() { return id; }
		public String getHead() { return head; }
		public String getLead() { return lead; }
		public String getText() { return text; }
		public String getReference() { return reference; }
		public String getIcon() { return icon; }
		public String getSource() { return source; }
		public int getPriority() { return priority; }
		public int getColor() { return color; }
		public int getTextCode() { return textCode; }
		public boolean isGlobal() { return global; }
		public boolean isActive() { return active; }
		public boolean isRealtime() { return realtime; }
		public Location getStart() { return start; }
		public Location getEnd() { return end; }
		public TalnolorDataTypes.MessageGroup getGroup() { return group; }
		public NavigateScreenCallbacks getAction() { return action; }
		/**
		 * Counts the URLs only; urlTexts may be shorter or longer.
		 */
		public int getUrlCount() { return urls.size(); }
		public String getUrl(int index) { return urls.get(index); }
		public String getUrlText(int index) { return urlTexts.get(index); }
		/**
		 * A read-only view over the live tag list, so tags added later through the builder show in
		 * it.
		 */
		public List<String> getTags() { return Collections.unmodifiableList(tags); }
		/**
		 * getKey, getTextColor and getClickTarget return the same fields as getIcon, getColor and
		 * getAction.
		 */
		public String getKey() { return icon; }
		public int getTextColor() { return color; }
		public NavigateScreenCallbacks getClickTarget() { return action; }
	}
}
