/*
 * Holds one income-and-expense line: its type, time, income amount, expense amount and running
 * total, all as strings that are neither parsed nor checked.
 */
package com.android.beikejinfu.domain;

public class MyShouZhiDetail {
	private String sztitle;// 收支类型
	private String sztime;// 收支时间
	private String srnum;// 收入数
	private String zcnum;// 支出数
	private String szyue;// 总金额
	public String getSztitle() {
		return sztitle;
	}
	public void setSztitle(String sztitle) {
		this.sztitle = sztitle;
	}
	public String getSztime() {
		return sztime;
	}
	public void setSztime(String sztime) {
		this.sztime = sztime;
	}
	public String getSrnum() {
		return srnum;
	}
	public void setSrnum(String srnum) {
		this.srnum = srnum;
	}
	public String getZcnum() {
		return zcnum;
	}
	public void setZcnum(String zcnum) {
		this.zcnum = zcnum;
	}
	public String getSzyue() {
		return szyue;
	}
	public void setSzyue(String szyue) {
		this.szyue = szyue;
	}
	/**
	 * The sole constructor takes all five values in field order; with no empty constructor, every
	 * instance is built with each field given, although any of them may still be null.
	 */
	public MyShouZhiDetail(String sztitle, String sztime, String srnum,
			String zcnum, String szyue) {
		super();
		this.sztitle = sztitle;
		this.sztime = sztime;
		this.srnum = srnum;
		this.zcnum = zcnum;
		this.szyue = szyue;
	}

}
