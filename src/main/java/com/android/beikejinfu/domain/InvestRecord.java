/*
 * Holds one bid on a loan item: who bid, how much and when, the account, and optionally numeric
 * ids, earned amount and yearly rate. Ids are ints while amounts, dates and the rate stay as
 * strings, so any arithmetic needs parsing by the caller.
 */
package com.android.beikejinfu.domain;

/**
 * 投资记录
 */
public class InvestRecord {
	/**
	 * The three int ids default to 0 whenever a constructor does not set them, so 0 cannot be told
	 * apart from an unset id.
	 */
	private int user_id;// 用户id
	private int t_id;// 标编号
	private int b_id;// 交易id
	private String create_time;// 投标时间
	private String user_name;// 投标人
	private String money;// 投标金额
	private String wait_money;// 已赚金额
	private String base_apr;// 年息
	private String account; // 账号
	
	// 构造函数1
	public InvestRecord() {
		// Leaves the ints at 0 and every string null.
		super();
	}

	/**
	 * @param create_time
	 * @param user_name
	 * @param money
	 * @param account
	 */
	public InvestRecord(String user_name, String money,
			String create_time, String account) {
		// Sets only four fields, taking user_name before money and create_time, unlike field
		// order; user_id, t_id and b_id stay 0 while wait_money and base_apr stay null.
		super();
		this.create_time = create_time;
		this.user_name = user_name;
		this.money = money;
		this.account = account;
	}

	/**
	 * @param user_id
	 * @param t_id
	 * @param b_id
	 * @param create_time
	 * @param user_name
	 * @param money
	 * @param wait_money
	 * @param base_apr
	 * @param account
	 */
	public InvestRecord(int user_id, int t_id, int b_id,
			String create_time, String user_name, String money,
			String wait_money, String base_apr, String account) {
		// Sets all nine fields, with arguments in declaration order.
		super();
		this.user_id = user_id;
		this.t_id = t_id;
		this.b_id = b_id;
		this.create_time = create_time;
		this.user_name = user_name;
		this.money = money;
		this.wait_money = wait_money;
		this.base_apr = base_apr;
		this.account = account;
		
	}
	

	/**
	 * Accessor names drop the underscores, so the ids are read through getUserId, getTId and
	 * getBId.
	 */
	public int getUserId() {
		return user_id;
	}

	public void setUserId(int user_id) {
		this.user_id = user_id;
	}

	public int getTId() {
		return t_id;
	}

	public void setTId(int t_id) {
		this.t_id = t_id;
	}

	public int getBId() {
		return b_id;
	}

	public void setBId(int b_id) {
		this.b_id = b_id;
	}

	public String getCreateTime() {
		return create_time;
	}

	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}

	public String getUserName() {
		return user_name;
	}

	public void setUserName(String user_name) {
		this.user_name = user_name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getWaitMoney() {
		return wait_money;
	}

	public void setWaitMoney(String wait_money) {
		this.wait_money = wait_money;
	}

	public String getBaseApr() {
		return base_apr;
	}

	public void setBaseApr(String base_apr) {
		this.base_apr = base_apr;
	}
	
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}


}
