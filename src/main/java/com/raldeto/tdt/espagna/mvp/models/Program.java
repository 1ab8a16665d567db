/*
 * A mutable bean filled through its setters, one instance per guide row. ItemsAdapter reads its
 * time, name and description to fill list rows, and DetailsActivity reads it again after it has
 * been serialized into an intent and copied back out.
 */
package com.raldeto.tdt.espagna.mvp.models;

import java.io.Serializable;

/**
 * One row of a channel's program guide. Serializable so it can travel as an intent extra.
 */
public class Program implements Serializable {

	/**
	 * Every field starts null until its setter runs. Because all fields are strings, serialization
	 * needs no extra handling.
	 */
	private String time;
	private String name;
	private String description;
	private String thumbnailLink;
	private String link;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getThumbnailLink() {
		return thumbnailLink;
	}

	public void setThumbnailLink(String thumbnailLink) {
		this.thumbnailLink = thumbnailLink;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
