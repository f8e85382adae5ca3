package com.android.beikejinfu.domain;

/**
 * 红包类
 * 
 */
public class HongBao {
	/**
	 * Only setHbid assigns this; both constructors leave it null.
	 */
	private String hbid;
	private String hbtitle;// 标题
	private String hbnum;// 红包数值
	private String hbtime;// 红包生效期
	private String hbtype;// 红包类型
	private String hbdtime;// 红包到期时间

	/**
	 * 构造函数1
	 * 
	 * @param hbtitle
	 *            String
	 * @param hbnum
	 *            String
	 * @param hbtime
	 *            String
	 * @param hbtype
	 *            String
	 * @param hbdtime
	 *            String
	 */
	public HongBao(String hbtitle, String hbnum, String hbtime, String hbtype,
			String hbdtime) {
		// hbid is not a parameter here, so call setHbid afterwards if the id is needed. Arguments
		// follow field order, with hbtime (start) before hbdtime (expiry).
		super();
		this.hbtitle = hbtitle;
		this.hbnum = hbnum;
		this.hbtime = hbtime;
		this.hbtype = hbtype;
		this.hbdtime = hbdtime;
	}

	/**
	 * getHbid
	 * 
	 * @return String
	 */
	public String getHbid() {
		return hbid;
	}

	/**
	 * setHbid
	 * 
	 * @param hbid
	 *            String
	 */
	public void setHbid(String hbid) {
		this.hbid = hbid;
	}

	/**
	 * getHbtitle
	 * 
	 * @return String
	 */
	public String getHbtitle() {
		return hbtitle;
	}

	/**
	 * setHbtitle
	 * 
	 * @param hbtitle
	 *            String
	 */
	public void setHbtitle(String hbtitle) {
		this.hbtitle = hbtitle;
	}

	/**
	 * getHbnum
	 * 
	 * @return String
	 */
	public String getHbnum() {
		return hbnum;
	}

	/**
	 * setHbnum
	 * 
	 * @param hbnum
	 *            String
	 */
	public void setHbnum(String hbnum) {
		this.hbnum = hbnum;
	}

	/**
	 * getHbtime
	 * 
	 * @return String
	 */
	public String getHbtime() {
		return hbtime;
	}

	/**
	 * setHbtime
	 * 
	 * @param hbtime
	 *            String
	 */
	public void setHbtime(String hbtime) {
		this.hbtime = hbtime;
	}

	/**
	 * getHbtype
	 * 
	 * @return String
	 */
	public String getHbtype() {
		return hbtype;
	}

	/**
	 * setHbtype
	 * 
	 * @param hbtype
	 *            String
	 */
	public void setHbtype(String hbtype) {
		this.hbtype = hbtype;
	}

	/**
	 * getHbdtime
	 * 
	 * @return String
	 */
	public String getHbdtime() {
		return hbdtime;
	}

	/**
	 * setHbdtime
	 * 
	 * @param hbdtime
	 *            String
	 */
	public void setHbdtime(String hbdtime) {
		this.hbdtime = hbdtime;
	}

	/**
	 * 构造函数2
	 */
	public HongBao() {
		// Leaves every field null, for callers that fill it through the setters.
		super();
	}

}
