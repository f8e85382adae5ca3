/*
 * Carries one borrowing item for display: a title, the amounts still owed as principal and
 * interest, and a status, all stored as unparsed strings with no validation.
 */
package com.android.beikejinfu.domain;

public class BorrowInfo {
	private String title;// 标
	private String wait_money;// 待还金额
	private String wait_interest;// 待还利息
	private String status;// 状态

	public BorrowInfo(String title, String wait_money, String wait_interest,
			String status) {
		this.title = title;
		this.wait_money = wait_money;
		this.wait_interest = wait_interest;
		this.status = status;
	}

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public BorrowInfo() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Accessors use camelCase names while fields use underscores, so callers use getWaitMoney
	 * rather than getWait_money.
	 */
	public String getWaitMoney() {
		return wait_money;
	}

	public void setWaitMoney(String wait_money) {
		this.wait_money = wait_money;
	}

	public String getWaitInterest() {
		return wait_interest;
	}

	public void setWaitInterest(String wait_interest) {
		this.wait_interest = wait_interest;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
