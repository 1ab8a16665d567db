/*
 * Holds one channel's four values, each set once by the constructor and never changed afterwards.
 */
package com.raldeto.tdt.espagna.mvp.models;

/**
 * A live channel: its name, logo address and stream address.
 */
public class ChannelTV {

	private final String name;
	private final String thumbnail;
	private final String description;
	private final String channelLink;

	/**
	 * Stores the values exactly as given and checks none of them for null. No getter reads
	 * description.
	 */
	public ChannelTV(String name, String thumbnail, String description, String channelLink) {
		this.name = name;
		this.thumbnail = thumbnail;
		this.description = description;
		this.channelLink = channelLink;
	}

	public String getName() {
		return name;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getChannelLink() {
		return channelLink;
	}
}
