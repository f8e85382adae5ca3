/*
 * Parses compact product summaries: parseList feeds each array element to parse, which reads seven
 * keys into mostly boxed fields.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductBrief extends BaseModel {
	/**
	 * Boxed types let id, days, rate and min be null on an instance built without parse; parse
	 * either sets all of them or throws.
	 */
	private Long id;
	private String title;
	private Integer days;
	private Double rate;
	private Double min;
	/**
	 * showflag and process are primitives, so they default to zero instead.
	 */
	private int showflag;
	private int process;

	public static ProductBrief parse(JSONObject json) throws JSONException{
		ProductBrief obj = new ProductBrief();
		obj.setId(json.getLong("id"));
		obj.setTitle(json.getString("title"));
		obj.setDays(json.getInt("days"));
		obj.setRate(json.getDouble("rate"));
		obj.setMin(json.getDouble("min"));
		obj.setShowflag(json.getInt("showflag"));
		// The process value is read as a double and then cast, dropping any fraction: 87.9 is
		// stored as 87.
		obj.setProcess((int)json.getDouble("process"));
		return obj;
	}

	/**
	 * Preserves array order; an empty array gives an empty list, and a bad element aborts the call
	 * with JSONException.
	 */
	public static List<ProductBrief> parseList(JSONArray array) throws JSONException {
		List<ProductBrief> list = new ArrayList<ProductBrief>(); 
		for(int i=0; i<array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			ProductBrief product = ProductBrief.parse(json);
			list.add(product);
		}
		return list;
	}
	
	public int getProcess() {
		return process;
	}
	public void setProcess(int process) {
		this.process = process;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Integer getDays() {
		return days;
	}
	public void setDays(Integer days) {
		this.days = days;
	}
	public Double getRate() {
		return rate;
	}
	public void setRate(Double rate) {
		this.rate = rate;
	}
	public Double getMin() {
		return min;
	}
	public void setMin(Double min) {
		this.min = min;
	}
	public int getShowflag() {
		return showflag;
	}
	public void setShowflag(int showflag) {
		this.showflag = showflag;
	}
	
}
