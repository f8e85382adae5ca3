/*
 * Turns list-page product JSON into display fields, much like the detail model but with a
 * caller-chosen extra key. Both parse overloads end in the JSONObject version, which scales
 * progress, splits the rate text, and reads either buyers or showflag depending on the type passed
 * in; parseList passes one type to every element. isStarted combines parseDate with the stored
 * start time to compare it against the clock, and getStatusText turns the status code into a label
 * that toString also prints.
 */
package com.android.beikejinfu.model;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinancialProductIndex extends BaseModel {
	
	/**
	 * Type selectors for parse: TYPE_BUYERS fills buyNum from buyers, and TYPE_SHOWFLAG fills
	 * recommendType from showflag.
	 */
	public static final int TYPE_BUYERS = 1;
	public static final int TYPE_SHOWFLAG = 2;
	
	private String id;
	private String title;
	private String rate1;
	private String rate2;
	private String min;
	private String times;
	private String buyNum;
	private int progress;
	private int type;
	private int recommendType;
	private int status;
	private String startTime;
	
	
	@Override
	public String toString() {
		String text = "**************************FinancialProductIndex**************************";
		text += "\n" + "id:" + id;
		text += "\n" + "title:" + title;
		text += "\n" + "rate1:" + rate1;
		text += "\n" + "rate2:" + rate2;
		text += "\n" + "min:" + min;
		text += "\n" + "times:" + times;
		text += "\n" + "buynum:" + buyNum;
		text += "\n" + "progress:" + progress;
		text += "\n" + "type:" + type;
		text += "\n" + "recommendType:" + recommendType;
		text += "\n" + "status:" + status + "__" + getStatusText();
		text += "\n" + "startTime:" + startTime;
		text += "\n" + "**************************FinancialProductIndex**************************";
		return text;
	}

	/**
	 * Malformed text throws JSONException from the JSONObject constructor before any field is
	 * read.
	 */
	public static FinancialProductIndex parse(String text, int type) throws JSONException {
		JSONObject json = new JSONObject(text);
		return parse(json, type);
	}
	
	public static FinancialProductIndex parse(JSONObject json, int type) throws JSONException {
		FinancialProductIndex index = new FinancialProductIndex();
		index.setProgress((int) (json.getDouble("progress") * 100));
		String rate = json.getString("rate");
		// Text split as in the detail model: 6 gives 6 and .00, and 6.8 gives 6 and .8.
		if( ! rate.contains("."))  {
			index.setRate1(rate);
			index.setRate2(".00");
		} else {
			String[] split = rate.split("\\.");
			index.setRate1(split[0]);
			index.setRate2("." + split[1]);
		}
		index.setMin(new StringBuilder().append((int) json.getDouble("min")).toString());
		index.setTimes(new StringBuilder().append(json.getInt("times")).toString());
		index.setTitle(json.getString("title"));
		index.setId(new StringBuilder().append(json.getInt("id")).toString());
		index.setType(type);
		// Any other type value reads neither key, leaving buyNum null and recommendType zero; the
		// type is still stored.
		if (type == TYPE_BUYERS) {
			index.setBuyNum(new StringBuilder().append(json.getInt("buyers")).toString());
		} else if (type == TYPE_SHOWFLAG) {
			index.setRecommendType(json.getInt("showflag"));
		}
		index.setStatus(json.getInt("status"));
		// The start time is kept as raw text and is only parsed on demand by isStarted.
		index.setStartTime(json.getString("start_time"));
		return index;
	}
	
	/**
	 * Every element is parsed with the same type, in array order; one failing element aborts the
	 * whole list.
	 */
	public static List<FinancialProductIndex> parseList(JSONArray array, int type) throws JSONException {
		List<FinancialProductIndex> list = new ArrayList<FinancialProductIndex>();
		for (int i = 0; i <array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			list.add(FinancialProductIndex.parse(json, type));
		}
		return list;
	}
	
	/**
	 * True only when the start time is strictly earlier than now, comparing both as epoch
	 * milliseconds; equal instants count as not started.
	 */
	public boolean isStarted() {
		Date startTime = parseDate(getStartTime());
		Date currentTime = new Date();
		if (startTime.getTime() < currentTime.getTime()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Parses minute-precision text in the device's default time zone and locale; on a
	 * ParseException it prints the stack trace and returns null instead of throwing, so callers
	 * receive null for text it cannot parse.
	 */
	@SuppressLint("SimpleDateFormat")
	public Date parseDate(String date) {
		DateFormat std = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date parse = null;
		try {
			parse = std.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parse;
	}
	
	/**
	 * Each listed status code, from -4 to 7 plus 31 and 32, gets a fixed label; any other code
	 * keeps the initial default label.
	 */
	public String getStatusText() {
		String text = "代码错误";
		switch (status) {
		case -1:
			text =  "初审失败";
			break;
		case -2:
			text =  "复审失败";
			break;
		case -3:
			text =  "撤销";
			break;
		case -4:
			text =  "过期";
			break;
		case 0:
			text =  "待初审";
			break;
		case 1:
			text =  "初审通过";
			break;
		case 2:
			text =  "立即购买";
			break;
		case 3:
			text =  "满标待复审";
			break;
		case 4:
			text =  "满标复审通过";
			break;
		case 5:
			text =  "计息中";
			break;
		case 6:
			text =  "已开始还款";
			break;
		case 7:
			text =  "已结清";
			break;
		case 31:
			text =  "满标复审执行中";
			break;
		case 32:
			text =  "满标复审取消中 ";
			break;
		}
		return text;
	}
	
	
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}


	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getRecommendType() {
		return recommendType;
	}
	public void setRecommendType(int recommendType) {
		this.recommendType = recommendType;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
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
	public String getRate1() {
		return rate1;
	}
	public void setRate1(String rate1) {
		this.rate1 = rate1;
	}
	public String getRate2() {
		return rate2;
	}
	public void setRate2(String rate2) {
		this.rate2 = rate2;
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
	public String getBuyNum() {
		return buyNum;
	}
	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
}
