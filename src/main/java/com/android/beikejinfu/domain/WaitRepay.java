/*
 * Holds one item still awaiting repayment: an id, title, amount due, due date and amount already
 * repaid, all as strings with no parsing or checks.
 */
package com.android.beikejinfu.domain;

public class WaitRepay {
	
	private String id;
	private String title;// 标题
	private String repaymentAccount;// 待还金额
	private String repaymentDate;// 待还日期
	private String repayedAccount;// 已还多少
	
	/**
	 * Arguments take repayedAccount before repaymentDate, unlike field order, so the date comes
	 * last and swapping them stores the amount as the date.
	 */
	public WaitRepay(String id,String title, String repaymentAccount,
			String repayedAccount, String repaymentDate) {
		this.id = id;
		this.title = title;
		this.repaymentAccount = repaymentAccount;
		this.repaymentDate = repaymentDate;
		this.repayedAccount = repayedAccount;
	}

	/**
	 * Leaves every field, id included, null.
	 */
	public WaitRepay() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRepaymentAccount() {
		return repaymentAccount;
	}

	public void setRepaymentAccount(String repaymentAccount) {
		this.repaymentAccount = repaymentAccount;
	}

	public String getRepaymentDate() {
		return repaymentDate;
	}

	public void setRepaymentDate(String repaymentDate) {
		this.repaymentDate = repaymentDate;
	}

	public String getRepayedAccount() {
		return repayedAccount;
	}

	public void setRepayedAccount(String repayedAccount) {
		this.repayedAccount = repayedAccount;
	}

	/**
	 * The id is a string, so any numeric comparison or lookup needs parsing by the caller.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
