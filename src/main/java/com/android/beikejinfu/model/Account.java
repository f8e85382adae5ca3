/*
 * Holds seven money figures parsed from one JSON object. The static parse factory reads each
 * numeric key into its field through the setters, and toString renders all of them as a bannered
 * multi-line block for logging. Instances carry no other state, and nothing needs to be called in
 * any order beyond parsing before reading.
 */
package com.android.beikejinfu.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Account extends BaseModel {
	private double cumulativeProfit;
	private double waitProfit;
	private double usableMoney;
	private double totalAssets;
	private double tenderMoney;
	private double frozenMoney;
	private double waitPrincipal;
	
	/**
	 * Reads each key with getDouble, so a missing or non-numeric key throws JSONException and no
	 * Account is returned; there are no defaults.
	 */
	public static Account parse(JSONObject json) throws JSONException {
		Account account = new Account();
		account.setCumulativeProfit(json.getDouble("cumulative_profit"));
		account.setWaitProfit(json.getDouble("wait_profit"));
		account.setUsableMoney(json.getDouble("usable_money"));
		account.setTotalAssets(json.getDouble("total_assets"));
		account.setTenderMoney(json.getDouble("tender_money"));
		account.setFrozenMoney(json.getDouble("frozen_money"));
		// The principal figure comes from the key wait_prinmoney, the exact spelling this parser
		// expects.
		account.setWaitPrincipal(json.getDouble("wait_prinmoney"));
		return account;
	}
	
	@Override
	public String toString() {
		// Builds the text by repeated concatenation, one labeled line per field between two
		// identical banner lines; the principal is labeled waitPrinmoney, matching the JSON key
		// rather than the field.
		String text = "**************************Account**************************";
		text += "\n" + "cumulativeProfit:" + cumulativeProfit;
		text += "\n" + "waitProfit:" + waitProfit;
		text += "\n" + "usableMoney:" + usableMoney;
		text += "\n" + "totalAssets:" + totalAssets;
		text += "\n" + "tenderMoney:" + tenderMoney;
		text += "\n" + "frozenMoney:" + frozenMoney;
		text += "\n" + "waitPrinmoney:" + waitPrincipal;
		text += "\n" + "**************************Account**************************";
		return text;		
	}
	
	public double getWaitPrincipal() {
		return waitPrincipal;
	}

	public void setWaitPrincipal(double waitPrincipal) {
		this.waitPrincipal = waitPrincipal;
	}

	public double getCumulativeProfit() {
		return cumulativeProfit;
	}
	public void setCumulativeProfit(double cumulativeProfit) {
		this.cumulativeProfit = cumulativeProfit;
	}
	public double getWaitProfit() {
		return waitProfit;
	}
	public void setWaitProfit(double waitProfit) {
		this.waitProfit = waitProfit;
	}
	public double getUsableMoney() {
		return usableMoney;
	}
	public void setUsableMoney(double usableMoney) {
		this.usableMoney = usableMoney;
	}
	public double getTotalAssets() {
		return totalAssets;
	}
	public void setTotalAssets(double totalAssets) {
		this.totalAssets = totalAssets;
	}
	public double getTenderMoney() {
		return tenderMoney;
	}
	public void setTenderMoney(double tenderMoney) {
		this.tenderMoney = tenderMoney;
	}
	public double getFrozenMoney() {
		return frozenMoney;
	}
	public void setFrozenMoney(double frozenMoney) {
		this.frozenMoney = frozenMoney;
	}
	
	
	
}
