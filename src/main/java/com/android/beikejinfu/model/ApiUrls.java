/*
 * Collects the addresses the app calls as public string constants, each built by joining a root
 * with a resource name. Server actions ending in .do sit under the API root. HTML pages and a JSON
 * banner feed sit under a separate mobile root on another port. Callers read the fields directly,
 * so changing a root changes every address built from it.
 */
package com.android.beikejinfu.model;

/**
 * Every field here is a static final String set from constant expressions, so Java inlines the
 * values into the classes that use them. After a root changes, those classes must be recompiled or
 * they keep the old text.
 */
public class ApiUrls {
	/**
	 * Host and path with no scheme and no trailing slash, so on its own it is not a complete URL
	 * the way the roots below are.
	 */
	public static final String apiDomain = "203.0.113.10/service/api";
	private static final String pathSeparator="/";
    /**
     * Every API constant below is this root plus a file name, so the trailing slash must stay;
     * without it "api" plus "login.do" would join into a single segment, "apilogin.do".
     */
    private static final String apiRootUrl="https://203.0.113.10/service/api/";
	
	/**
	 * Prepended by the download task to a download address that has no scheme of its own.
	 */
	public static final String httpPrefix="https://";
	
	/**
	 * Uses the API root but names an .html page rather than a .do action, unlike the endpoints
	 * that follow.
	 */
	public static final String userInfoPageUrl = apiRootUrl +"getUserInfo.html";
	// 检查版本更新
	public static final String checkVersionUrl = apiRootUrl + "checkVersion.do";

	// 意见反馈
	public static final String feedbackUrl = apiRootUrl + "feedback.do";

	//获取我的消息
	public static final String mineMessageUrl = apiRootUrl + "getMineMessage.do";
	//更新我的消息
	public static final String updateMineMessageUrl = apiRootUrl + "updateMineMessage.do";
	//获取红包列表
	public static final String redpackListUrl = apiRootUrl + "getRedpackList.do";
	//获取首页借款(散标、债转)
	public static final String indexBorrowUrl = apiRootUrl + "getIndexBorrow.do";
	//获取信用借款列表
	public static final String borrowListUrl = apiRootUrl + "getBorrowList.do";
	//获取散标(信用借款)详情
	public static final String borrowDetailUrl = apiRootUrl + "getBorrowDetail.do";
	//获取债转详情
	public static final String transDetailUrl = apiRootUrl + "getTransDetail.do";
	//获取散标投资记录
	public static final String borrowTendersUrl = apiRootUrl + "borrowTenders.do";
	//获取出借订单列表
	public static final String tenderListUrl = apiRootUrl + "getTenderList.do";
	//获取债转记录
	public static final String transListUrl = apiRootUrl + "getTransList.do";
	//债转申请
	public static final String transferUrl = apiRootUrl + "transfer.do";
	//认购
	public static final String tenderUrl = apiRootUrl + "tender.do";
	//回款计划列表
	public static final String tradesUrl = apiRootUrl + "trades.do";
	//获取收益明细列表
	public static final String profitListUrl = apiRootUrl + "profitList.do";
	//登出
	public static final String logoutUrl = apiRootUrl + "logout.do";

	//登录
	public static final String loginUrl = apiRootUrl + "login.do";
	//获取帐户信息
	public static final String accountUrl = apiRootUrl + "getAccount.do";
	//获取用户信息
	public static final String userInfoUrl = apiRootUrl + "getUserInfo.do";
	//更新用户信息
	public static final String updateUserInfoUrl = apiRootUrl + "updateUserInfo.do";
	//更新密码
	public static final String updatePasswordUrl = apiRootUrl +"updatePassword.do";
	//充值
	public static final String chargeUrl = apiRootUrl + "charge.do";
	//提现
	public static final String withdrawUrl = apiRootUrl + "withdraw.do";
	//我邀请的人列表
	public static final String inviteListUrl = apiRootUrl + "inviteList.do";
	//获取Lcs列表
	public static final String lcsListUrl = apiRootUrl + "getLcsList.do";
	//获取Lcs信息
	public static final String lcsInfoUrl = apiRootUrl + "getLcsInfo.do";
	//选择Lcs
	public static final String chooseLcsUrl = apiRootUrl + "chooseLcs.do";
	//发送私信
	public static final String talkToLcsUrl = apiRootUrl + "talkToLcs.do";
	//获取邀请链接
	public static final String inviteLinkUrl = apiRootUrl + "getInviteUrl.do";
	//获取Lcs私信内容列表
	public static final String lcsTalksUrl = apiRootUrl + "getLcsTalks.do";
	/*********************************注册，登录，忘记密码*****************************************/
	// 注册
	public static final String registerUrl = apiRootUrl + "register.do";
	//忘记密码
	public static final String forgotPwdUrl = apiRootUrl + "forgotpwd.do";
	//获取短信验证码
	public static final String verificationCodeUrl = apiRootUrl + "getVerificationCode.do";

	/**********************绑定相关和实名认证********************************/
	//绑定邮箱
	public static final String bindEmailUrl = apiRootUrl + "bindEmail.do";
	//绑定银行卡
	public static final String bindCardUrl = apiRootUrl + "bindCard.do";
	//个人相关领取地址或配置
	public static final String takeAddressUrl = apiRootUrl + "takeAddress.do";
	//获取银行卡信息
	public static final String userBankUrl = apiRootUrl + "getUserBank.do";
	//实名认证
	public static final String realNameAuthUrl = apiRootUrl + "realNameAuth.do";

	/**********************移动端页面********************************/
	public static final String mobileRootUrl = "https://203.0.113.10:8090/mobile/";
	/**
	 * Each page address is the mobile root plus a file name, so that root also relies on its
	 * trailing slash.
	 */
	public static final String helpPageUrl = mobileRootUrl + "help.html";
	public static final String aboutPageUrl = mobileRootUrl + "about.html";
	public static final String safePageUrl = mobileRootUrl + "safe.html";
	public static final String articleListPageUrl = mobileRootUrl + "artList.html";
	public static final String partnerPageUrl = mobileRootUrl + "partner.html";
	/**
	 * An HTML page under the mobile root, separate from the redpack list action under the API
	 * root.
	 */
	public static final String redpackPageUrl = mobileRootUrl + "redpack.html";
	public static final String transferPageUrl = mobileRootUrl + "transfer.html";
	public static final String inviteRulePageUrl = mobileRootUrl + "rule-invite.html";
	public static final String bankQuotaPageUrl = mobileRootUrl + "bankQuota.html";
	//获取首页广告图
	public static final String bannersUrl = mobileRootUrl + "getBanners.json";
	//用户协议
	public static final String userProtocolUrl = "https://203.0.113.10:8090/static/protocol/user.html";

}
