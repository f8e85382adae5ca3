/*
 * Holds one account movement: its type, the amount moved, the balance afterwards and the time of
 * the deal, all as strings with no conversion.
 */
package com.android.beikejinfu.domain;

public class TotalAsset {
	private String type;// 类型
	private String operate_money;// 操作金额
	private String total_money;// 账户余额
	private String deal_time;// 投资时间
	public TotalAsset() {
		super();
	}
	/**
	 * Arguments follow field declaration order.
	 */
	public TotalAsset(String type, String operate_money, String total_money,
			String deal_time) {
		super();
		this.type = type;
		this.operate_money = operate_money;
		this.total_money = total_money;
		this.deal_time = deal_time;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Accessors drop the underscores, so the amounts are read through getOperateMoney and
	 * getTotalMoney.
	 */
	public String getOperateMoney() {
		return operate_money;
	}
	public void setOperateMoney(String operate_money) {
		this.operate_money = operate_money;
	}
	public String getTotalMoney() {
		return total_money;
	}
	public void setTotalMoney(String total_money) {
		this.total_money = total_money;
	}
	public String getDealTime() {
		return deal_time;
	}
	public void setDealTime(String deal_time) {
		this.deal_time = deal_time;
	}
	
}
