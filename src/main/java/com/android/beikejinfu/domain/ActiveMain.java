/*
 * Holds one text entry together with its date and time, kept as two separate strings, year_month
 * and hour_min; no field is parsed or checked.
 */
package com.android.beikejinfu.domain;

public class ActiveMain {
	private String year_month;
	private String content;
	private String hour_min;
	public String getYear_month() {
		return year_month;
	}
	public void setYear_month(String year_month) {
		this.year_month = year_month;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getHour_min() {
		return hour_min;
	}
	/**
	 * Argument order puts content first, ahead of year_month and hour_min, unlike the field
	 * declaration order, so callers must pass the text before the date.
	 */
	public ActiveMain(String content, String year_month, String hour_min) {
		this.year_month = year_month;
		this.content = content;
		this.hour_min = hour_min;
	}
	public void setHour_min(String hour_min) {
		this.hour_min = hour_min;
	}
}
