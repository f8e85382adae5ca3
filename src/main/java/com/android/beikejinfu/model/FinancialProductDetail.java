/*
 * Converts one product's full JSON description into display-ready fields. parse reads the numeric
 * values and turns most of them into strings shaped for the screen, splitting the rate into whole
 * and fractional text and scaling progress to a percentage; parseList applies parse to each array
 * element in order. getRiskIcon then maps the stored risk code to a drawable resource, and
 * toString dumps the fields for logging.
 */
package com.android.beikejinfu.model;

import com.android.beikejinfu.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinancialProductDetail extends BaseModel {
	
	private String id;
	private String title;
	/**
	 * rate1 and rate2 hold the text of the rate before and after its decimal point, with rate2
	 * keeping its leading dot.
	 */
	private String rate1;
	private String rate2;
	private String min;
	private String times;
	private String buyNum;
	/**
	 * Whole percent, already multiplied by 100 in parse.
	 */
	private int progress;
	private long raise;
	private long surplusRaise;
	private String risk;
	
	private String detail;
	private String repayType;
	private String payInterestType;
	private String endTime;
	private String pubOrg;
	private String remark;
	private int isTransfer;
	private double increase;
	private String protocolUrl;

	/**
	 * Labels differ from field names in several places: raise prints as money, surplusRaise as
	 * remaining, detail as introduce, repayType as payType and endTime as expireTime.
	 */
	@Override
	public String toString() {
		String text = "**************************FinancialProductDetail**************************";
		text += "\n" + "id:" + id;
		text += "\n" + "title:" + title;
		text += "\n" + "rate1:" + rate1;
		text += "\n" + "rate2:" + rate2;
		text += "\n" + "min:" + min;
		text += "\n" + "times:" + times;
		text += "\n" + "buynum:" + buyNum;
		text += "\n" + "progress:" + progress;
		text += "\n" + "money:" + raise;
		text += "\n" + "remaining:" + surplusRaise;
		text += "\n" + "introduce:" + detail;
		text += "\n" + "payType:" + repayType;
		text += "\n" + "payInterestType:" + payInterestType;
		text += "\n" + "expireTime:" + endTime;
		text += "\n" + "risk:" + risk;
		text += "\n" + "pubOrg:" + pubOrg;
		text += "\n" + "remark:" + remark;
		text += "\n" + "increase:" + increase;
		text += "\n" + "protocolUrl:" + protocolUrl;
		
		
		text += "\n" + "**************************FinancialProductDetail**************************";
		return text;
	}
	
	public static FinancialProductDetail parse(JSONObject json) throws JSONException {
		FinancialProductDetail detail = new FinancialProductDetail();
		// Scaling then casting truncates toward zero: a progress of 0.456 becomes 45.6 and is
		// stored as 45.
		detail.setProgress((int) (json.getDouble("progress") * 100));
		String rate = json.getString("rate");
		// The rate is split as text, not numerically: 8 gives 8 and .00, while 8.5 gives 8 and .5
		// with no zero padding, unlike the arithmetic split in TransferProduct.
		if( ! rate.contains(".")) {
			detail.setRate1(rate);
			detail.setRate2(".00");
		} else {
			// split takes a regex, so the dot must be escaped; an unescaped dot would match every
			// character.
			String[] split = rate.split("\\.");
			detail.setRate1(split[0]);
			detail.setRate2("." + split[1]);
		}
		// The minimum amount loses any fraction: 100.9 becomes the text 100.
		detail.setMin(new StringBuilder().append((int) json.getDouble("min")).toString());
		// times, id and buyers are read with getInt and stored as their decimal text.
		detail.setTimes(new StringBuilder().append(json.getInt("times")).toString());
		detail.setTitle(json.getString("title"));
		detail.setId(new StringBuilder().append(json.getInt("id")).toString());
		detail.setBuyNum(new StringBuilder().append(json.getInt("buyers")).toString());
		// The raised total and the remaining amount stay numeric as longs.
		detail.setRaise(json.getLong("raise"));
		detail.setSurplusRaise(json.getLong("surplus_raise"));
		detail.setRepayType(json.getString("repay_type"));
		detail.setPayInterestType(json.getString("repay_interest_type"));
		detail.setEndTime(json.getString("end_time"));
		detail.setDetail(json.getString("detail"));
		detail.setRisk(json.getString("risk"));
		detail.setIsTransfer(json.getInt("istransfer"));
		detail.setPubOrg(json.getString("pub_org"));
		detail.setRemark(json.getString("remark"));
		detail.setIncrease(json.getDouble("increase"));
		detail.setProtocolUrl(json.getString("protocol_url"));
		
		return detail;
	}
	
	/**
	 * Builds the list in array order; an empty array yields an empty list, and one bad element
	 * aborts the call with JSONException, so no partial list is returned.
	 */
	public static List<FinancialProductDetail> parseList(JSONArray array) throws JSONException {
		List<FinancialProductDetail> list = new ArrayList<FinancialProductDetail>();
		for (int i = 0; i <array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			list.add(FinancialProductDetail.parse(json));
		}
		return list;
	}
	
	/**
	 * Codes 1, 2 and 3 each select their own icon, and any other risk text falls back to a fourth
	 * icon. The case-insensitive comparison changes nothing for these digit codes.
	 */
	public int getRiskIcon() {
		if(this.risk.equalsIgnoreCase("1")) {
			return R.drawable.icon_jdfx;
		} else if(this.risk.equalsIgnoreCase("2")) {
			return R.drawable.icon_zfx;
		} else if(this.risk.equalsIgnoreCase("3")) {
			return R.drawable.icon_gfx;
		} else {
			return R.drawable.icon_dfx;
		} 
	}
	
	public String getPayInterestType() {
		return payInterestType;
	}
	public void setPayInterestType(String payInterestType) {
		this.payInterestType = payInterestType;
	}
	public String getRisk() {
		return risk;
	}
	public void setRisk(String risk) {
		this.risk = risk;
	}
	public int getIsTransfer() {
		return isTransfer;
	}
	public void setIsTransfer(int isTransfer) {
		this.isTransfer = isTransfer;
	}
	public String getPubOrg() {
		return pubOrg;
	}
	public void setPubOrg(String pubOrg) {
		this.pubOrg = pubOrg;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public double getIncrease() {
		return increase;
	}
	public void setIncrease(double increase) {
		this.increase = increase;
	}
	public String getProtocolUrl() {
		return protocolUrl;
	}
	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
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
	public long getRaise() {
		return raise;
	}
	public void setRaise(long raise) {
		this.raise = raise;
	}
	public long getSurplusRaise() {
		return surplusRaise;
	}
	public void setSurplusRaise(long surplusRaise) {
		this.surplusRaise = surplusRaise;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getRepayType() {
		return repayType;
	}
	public void setRepayType(String repayType) {
		this.repayType = repayType;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
