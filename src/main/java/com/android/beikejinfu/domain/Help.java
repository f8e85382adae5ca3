/*
 * A read-only help entry: a title and a page address in private fields, with getters only.
 */
package com.android.beikejinfu.domain;

/**
 * A help topic: its title and the address of the page that answers it.
 */
public class Help {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
