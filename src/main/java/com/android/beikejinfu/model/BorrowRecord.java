/*
 * Maps borrow records from JSON: parseList walks an array in order and hands each object to parse,
 * which copies four string keys into the fields.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BorrowRecord extends BaseModel {
	private String borrowName;
	private String time;
	private String number;
	private String money;
	
	/**
	 * Output keeps array order; an empty array gives an empty list, and any element that fails to
	 * parse aborts the whole call with JSONException.
	 */
	public static List<BorrowRecord> parseList(JSONArray array) throws JSONException {
		List<BorrowRecord> list = new ArrayList<BorrowRecord>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			list.add(BorrowRecord.parse(json));
		}
		return list;
	}
	
	/**
	 * Every value, the money and number included, is kept as a string exactly as getString returns
	 * it.
	 */
	public static BorrowRecord parse(JSONObject json) throws JSONException {
		BorrowRecord record = new BorrowRecord();
		record.setBorrowName(json.getString("borrowname"));
		record.setNumber(json.getString("number"));
		record.setMoney(json.getString("money"));
		record.setTime(json.getString("time"));
		return record;
	}

	public String getBorrowName() {
		return borrowName;
	}

	public void setBorrowName(String borrowName) {
		this.borrowName = borrowName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
