/*
 * Holds one of the user's own investment records: product used, holding term, amount invested,
 * yearly rate, principal still to be received and interest already received. All six values are
 * kept as strings exactly as given, with no parsing, rounding or checks, so comparing or summing
 * them is left to the caller.
 */
package com.android.beikejinfu.domain;

public class SelfInvestR {
	private String self_investrecord_product;//使用产品
	private String self_investrecord_time;//持有期限
	private String self_investrecord_inum;// 投资金额
	private String self_investrecord_yearrate;// 年利率
	private String self_investrecord_torecivenum;//待收本金
	private String repaymentYesinterest;//已收利息

	/**
	 * Leaves all six fields null; they must be filled through the setters.
	 */
	public SelfInvestR() {
		super();
	}

	/**
	 * Arguments follow field declaration order, with repaymentYesinterest last.
	 */
	public SelfInvestR( String self_investrecord_product,
			String self_investrecord_time, String self_investrecord_inum,
			String self_investrecord_yearrate,
			String self_investrecord_torecivenum, String repaymentYesinterest) {
		super();
		this.self_investrecord_product = self_investrecord_product;
		this.self_investrecord_time = self_investrecord_time;
		this.self_investrecord_inum = self_investrecord_inum;
		this.self_investrecord_yearrate = self_investrecord_yearrate;
		this.self_investrecord_torecivenum = self_investrecord_torecivenum;
		this.repaymentYesinterest = repaymentYesinterest;

	}

	/**
	 * This accessor pair uses a camelCase name, while the other five keep the self_investrecord_
	 * prefix, as in getSelf_investrecord_inum.
	 */
	public String getRepaymentYesinterest() {
		return repaymentYesinterest;
	}

	public void setRepaymentYesinterest(String repaymentYesinterest) {
		this.repaymentYesinterest = repaymentYesinterest;
	}

	public String getSelf_investrecord_product() {
		return self_investrecord_product;
	}

	public void setSelf_investrecord_product(String self_investrecord_product) {
		this.self_investrecord_product = self_investrecord_product;
	}

	public String getSelf_investrecord_time() {
		return self_investrecord_time;
	}

	public void setSelf_investrecord_time(String self_investrecord_time) {
		this.self_investrecord_time = self_investrecord_time;
	}

	public String getSelf_investrecord_inum() {
		return self_investrecord_inum;
	}

	public void setSelf_investrecord_inum(String self_investrecord_inum) {
		this.self_investrecord_inum = self_investrecord_inum;
	}

	public String getSelf_investrecord_yearrate() {
		return self_investrecord_yearrate;
	}

	public void setSelf_investrecord_yearrate(String self_investrecord_yearrate) {
		this.self_investrecord_yearrate = self_investrecord_yearrate;
	}

	public String getSelf_investrecord_torecivenum() {
		return self_investrecord_torecivenum;
	}

	public void setSelf_investrecord_torecivenum(
			String self_investrecord_torecivenum) {
		this.self_investrecord_torecivenum = self_investrecord_torecivenum;
	}

}
