/*
 * Holds one repaid item: its title, the amount that was due, the repayment date and the amount
 * already repaid, all stored as unparsed strings.
 */
package com.android.beikejinfu.domain;

public class RepayedInfo {
	private String title;// 标题
	private String repaymentAccount;// 应还金额
	private String repayedDate;// 还款日
	private String repayedAccount;// 已还金额

	/**
	 * Argument order puts repayedAccount before repayedDate, unlike field order, so swapping them
	 * silently stores the amount as the date.
	 */
	public RepayedInfo(String title, String repaymentAccount,
			String repayedAccount, String repayedDate) {
		this.title = title;
		this.repaymentAccount = repaymentAccount;
		this.repayedDate = repayedDate;
		this.repayedAccount = repayedAccount;
	}

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public RepayedInfo() {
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

	public String getRepayedDate() {
		return repayedDate;
	}

	public void setRepayedDate(String repayedDate) {
		this.repayedDate = repayedDate;
	}

	public String getRepayedAccount() {
		return repayedAccount;
	}

	public void setRepayedAccount(String repayedAccount) {
		this.repayedAccount = repayedAccount;
	}

}
