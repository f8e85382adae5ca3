/*
 * Parses per-user status objects from JSON: parseList passes each array element to parse, which
 * reads a phone string and two integer flags. Unlike the other models it does not extend
 * BaseModel, so it is not Serializable.
 */
package com.android.beikejinfu.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserStatus {
	private String phone;
	private int realStatus;
	private int isTender;
	
	public static UserStatus parse(JSONObject json) throws JSONException {
		UserStatus status = new UserStatus();
		status.setPhone(json.getString("phone"));
		status.setRealStatus(json.getInt("realstatus"));
		status.setIsTender(json.getInt("istender"));
		return status;
	}
	
	/**
	 * Order is kept; an empty array yields an empty list, and any bad element aborts with
	 * JSONException.
	 */
	public static List<UserStatus> parseList(JSONArray array) throws JSONException {
		List<UserStatus> list = new ArrayList<UserStatus>();
		for (int i = 0; i <array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			list.add(UserStatus.parse(json));
		}
		return list;
	}
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getRealStatus() {
		return realStatus;
	}
	public void setRealStatus(int realStatus) {
		this.realStatus = realStatus;
	}
	public int getIsTender() {
		return isTender;
	}
	public void setIsTender(int isTender) {
		this.isTender = isTender;
	}
}
