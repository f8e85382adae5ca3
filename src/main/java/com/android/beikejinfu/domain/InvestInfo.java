/*
 * Plain holder for one investment entry: type, date, amount invested, earnings, the target item
 * and usable money, all kept as strings with no conversion or checks. Values arrive either through
 * the six-argument constructor or through the setters after the empty constructor.
 */
package com.android.beikejinfu.domain;

public class InvestInfo {
	private String invest_type;// 类型
	private String itime;// 日期
	private String invest_inum;// 投资金额
	private String invest_tnum;// 所获收益
	private String invest_mark;// 标的
	private String useMoney;//可使用金额
	
	/**
	 * Leaves all six fields null; each must be set through its setter before use.
	 */
	public InvestInfo() {
		super();
	}
	
	/**
	 * Arguments map one to one, in declaration order, onto the six fields, with useMoney last.
	 */
	public InvestInfo(String invest_type, String itime, String invest_inum,
			String invest_tnum, String invest_mark,String useMoney) {
		super();
		this.invest_type = invest_type;
		this.itime = itime;
		this.invest_inum = invest_inum;
		this.invest_tnum = invest_tnum;
		this.invest_mark = invest_mark;
		this.useMoney = useMoney;
	}

	public String getUseMoney() {
		return useMoney;
	}

	public void setUseMoney(String useMoney) {
		this.useMoney = useMoney;
	}

	public String getItime() {
		return itime;
	}
	public void setItime(String itime) {
		this.itime = itime;
	}
	
	public String getInvest_type() {
		return invest_type;
	}
	public void setInvest_type(String invest_type) {
		this.invest_type = invest_type;
	}
	public String getInvest_inum() {
		return invest_inum;
	}
	public void setInvest_inum(String invest_inum) {
		this.invest_inum = invest_inum;
	}
	public String getInvest_tnum() {
		return invest_tnum;
	}
	public void setInvest_tnum(String invest_tnum) {
		this.invest_tnum = invest_tnum;
	}
	public String getInvest_mark() {
		return invest_mark;
	}
	public void setInvest_mark(String invest_mark) {
		this.invest_mark = invest_mark;
	}
	
	
}
