/*
 * A read-only notice entry: its title and page address in private fields, with getters and no
 * setters.
 */
package com.android.beikejinfu.domain;

/**
 * A notice or an activity of the platform: its title and the address of the page that shows it.
 */
public class Notice {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
