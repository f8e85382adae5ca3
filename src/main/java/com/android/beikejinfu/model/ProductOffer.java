/*
 * Holds an offer record parsed from JSON, with the rate pre-split into whole and decimal text for
 * display. The text overload builds a JSONObject and delegates, parseList applies the object
 * overload to each array element, and the object overload reads eleven keys. Everything else is
 * plain getters and setters.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductOffer extends BaseModel {
	
	private String id;
	private String title;
	/**
	 * rateInt and rateDecimal together spell the rate, with the decimal part formatted as a dot
	 * and a zero-padded two-digit field.
	 */
	private String rateInt;
	private String rateDecimal;
	private String addRate;
	private int surplusDays;
	private int value;
	private String endTime;
	private int transferMoney;
	private String expectIncome;
	private String repayType;
	private String detail;
	
	/**
	 * A malformed string throws JSONException from the constructor before any field is read.
	 */
	public static ProductOffer parse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		return parse(json);
	}
	
	public static ProductOffer parse(JSONObject json) throws JSONException {
		ProductOffer product = new ProductOffer();
		// Same arithmetic split as TransferProduct: 6.25 gives "6" and ".25", 6.05 gives ".05", and
		// a third decimal digit is rounded.
		Double rate = json.getDouble("rate");
		// intValue drops the fraction rather than rounding, so 6.99 still gives 6.
		product.setRateInt(new StringBuilder().append(rate.intValue()).toString());
		Double rateDiff = (rate - rate.intValue()) * 100;
		
		product.setRateDecimal(String.format(".%02d", Math.round(rateDiff)));
		product.setTitle(json.getString("title"));
		product.setId(new StringBuilder().append(json.getInt("id")).toString());
		// The extra rate goes through Double's string form, so 1 is stored as 1.0 and 0.5 as 0.5,
		// without the two-digit padding used for the main rate.
		product.setAddRate(new StringBuilder().append(json.getDouble("add_rate")).toString());
		// Days left, face value and transfer amount are read with getInt and stay numeric.
		product.setSurplusDays(json.getInt("surplus_days"));
		product.setValue(json.getInt("value"));
		product.setTransferMoney(json.getInt("transfer_money"));
		// The end time and the expected income are kept as the JSON text, with no parsing or
		// formatting.
		product.setEndTime(json.getString("end_time"));
		product.setExpectIncome(json.getString("expect_income"));
		product.setRepayType(json.getString("repay_type"));
		product.setDetail(json.getString("detail"));
		return product;
	}
	
	/**
	 * Keeps array order; an empty array yields an empty list, and any failing element aborts with
	 * JSONException.
	 */
	public static List<ProductOffer> parseList(JSONArray array) throws JSONException {
		List<ProductOffer> list = new ArrayList<ProductOffer>();
		for (int i = 0; i <array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			list.add(ProductOffer.parse(json));
		}
		return list;
	}
	
	
	public String getAddRate() {
		return addRate;
	}
	public void setAddRate(String addRate) {
		this.addRate = addRate;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	public int getTransferMoney() {
		return transferMoney;
	}
	public void setTransferMoney(int transferMoney) {
		this.transferMoney = transferMoney;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getSurplusDays() {
		return surplusDays;
	}
	public void setSurplusDays(int surplusDays) {
		this.surplusDays = surplusDays;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getRateInt() {
		return rateInt;
	}
	public void setRateInt(String rateInt) {
		this.rateInt = rateInt;
	}
	public String getRateDecimal() {
		return rateDecimal;
	}
	public void setRateDecimal(String rateDecimal) {
		this.rateDecimal = rateDecimal;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getExpectIncome() {
		return expectIncome;
	}
	public void setExpectIncome(String expectIncome) {
		this.expectIncome = expectIncome;
	}
	public String getRepayType() {
		return repayType;
	}
	public void setRepayType(String repayType) {
		this.repayType = repayType;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
}
