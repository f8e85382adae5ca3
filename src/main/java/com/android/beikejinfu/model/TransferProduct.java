/*
 * Holds a product entry from JSON whose rate is split arithmetically into whole and two-digit
 * decimal text. The string overload parses text into a JSONObject and delegates. parseList runs
 * the object overload over each array element, and that overload reads ten keys and converts most
 * numbers to display strings.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferProduct extends BaseModel {
	
	private String id;
	private String title;
	private String rateInt;
	private String rateDecimal;
	private String min;
	private String times;
	private String transferRate;
	private int showflag;
	private int value;
	private int transferMoney;
	private String transferId;
	
	/**
	 * Malformed text fails in the JSONObject constructor with JSONException.
	 */
	public static TransferProduct parse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		return parse(json);
	}
	
	public static TransferProduct parse(JSONObject json) throws JSONException {
		TransferProduct product = new TransferProduct();
		// Splits the numeric rate arithmetically: 8.5 gives "8" and ".50", 8.05 gives ".05". Digits
		// past the second decimal are rounded, so 8.756 gives ".76".
		Double rate = json.getDouble("rate");
		// intValue drops the fraction, so 8.99 keeps a whole part of 8.
		product.setRateInt(new StringBuilder().append(rate.intValue()).toString());
		Double rateDiff = (rate - rate.intValue()) * 100;
		product.setRateDecimal(String.format(".%02d", Math.round(rateDiff)));
		// The minimum amount is truncated to an int before becoming text: 500.7 is stored as 500.
		product.setMin(new StringBuilder().append((int) json.getDouble("min")).toString());
		product.setTimes(new StringBuilder().append(json.getInt("times")).toString());
		product.setTitle(json.getString("title"));
		product.setId(new StringBuilder().append(json.getInt("id")).toString());
		// showflag stays a raw int; no flag values are interpreted here.
		product.setShowflag(json.getInt("showflag"));
		// transfer_rate is kept in Double's string form, so 2 becomes 2.0 and 1.25 stays 1.25,
		// unlike the padded main rate.
		product.setTransferRate(new StringBuilder().append(json.getDouble("transfer_rate")).toString());
		// value and transfer_money are read with getInt and stay numeric.
		product.setValue(json.getInt("value"));
		product.setTransferMoney(json.getInt("transfer_money"));
		// transferid is stored as getString returns it, whereas id goes through getInt and is
		// rebuilt as decimal text.
		product.setTransferId(json.getString("transferid"));
		return product;
	}
	
	/**
	 * Elements are parsed in array order; an empty array gives an empty list, and the first
	 * failure aborts the call.
	 */
	public static List<TransferProduct> parseList(JSONArray array) throws JSONException {
		List<TransferProduct> list = new ArrayList<TransferProduct>();
		for (int i = 0; i <array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			list.add(TransferProduct.parse(json));
		}
		return list;
	}
	

	public String getTransferRate() {
		return transferRate;
	}
	public void setTransferRate(String transferRate) {
		this.transferRate = transferRate;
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

	public String getTransferId() {
		return transferId;
	}
	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}
	public int getShowflag() {
		return showflag;
	}
	public void setShowflag(int showflag) {
		this.showflag = showflag;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getMin() {
		return min;
	}
	public void setMin(String min) {
		this.min = min;
	}
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	
}
