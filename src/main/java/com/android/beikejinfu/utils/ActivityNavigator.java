/*
 * Starts the app's screens from a calling Activity. Each open method builds an explicit Intent for
 * one screen, attaches the extras that screen reads under fixed keys, and starts it. Most open
 * methods then call enterPage, which applies the push-in animation and pushes the caller onto
 * ActivityStack; exitPage is the matching pop with the push-out animation. Several screens are
 * started for a result with fixed request codes that the caller must match in onActivityResult. A
 * few methods do nothing when EmailUtils.isFastClick() returns true, and openGuide and
 * openHomeAtTab finish the caller instead of pushing it.
 */
package com.android.beikejinfu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.beikejinfu.ActivityStack;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Account;
import com.android.beikejinfu.model.FinancialProductDetail;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.model.Member;
import com.android.beikejinfu.model.TenderRecord;
import com.android.beikejinfu.model.TransferProduct;
import com.android.beikejinfu.ui.AccountForgetPasswordActivity;
import com.android.beikejinfu.ui.AccountLoginActivity;
import com.android.beikejinfu.ui.AccountRegisterActivity;
import com.android.beikejinfu.ui.AutoInvestActivity;
import com.android.beikejinfu.ui.AutoInvestSettingsActivity;
import com.android.beikejinfu.ui.BuySuccessActivity;
import com.android.beikejinfu.ui.ContractProtocolActivity;
import com.android.beikejinfu.ui.GuideActivity;
import com.android.beikejinfu.ui.InvestRecordActivity;
import com.android.beikejinfu.ui.MyManagerActivity;
import com.android.beikejinfu.ui.MyManagerChat;
import com.android.beikejinfu.ui.ProductDetailActivity;
import com.android.beikejinfu.ui.ProductInstruction;
import com.android.beikejinfu.ui.ProductToBuyActivity;
import com.android.beikejinfu.ui.ProductTradingInstrction;
import com.android.beikejinfu.ui.ProductTransferDetailActivity;
import com.android.beikejinfu.ui.ProductTransferToBuyActivity;
import com.android.beikejinfu.ui.ProtocolActivity;
import com.android.beikejinfu.ui.RedEnvelopeActivity;
import com.android.beikejinfu.ui.YiBao;
import com.android.beikejinfu.ui.gesture.GestureEditActivity;
import com.android.beikejinfu.ui.gesture.GestureVerifyActivity;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.ui.mine.LDSEarningsActivity;
import com.android.beikejinfu.ui.mine.LJEarningsActivity;
import com.android.beikejinfu.ui.mine.LTotalAssetsActivity;
import com.android.beikejinfu.ui.mine.MessageActivity;
import com.android.beikejinfu.ui.mine.MessageDetailActivity;
import com.android.beikejinfu.ui.mine.MineAccountActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl10SystemSettingsAboutUsActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl10SystemSettingsActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl11InviteFriendsActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl12FeedBackActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl3PersonalDataActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl3PersonalDataAddressActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl3PersonalDataPetNameActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl4SecurityActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl4SecurityEditAccountPasswordActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl4SecurityPayActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl5RealNameActivity;
import com.android.beikejinfu.ui.mine.MineAccountRl8MailActivity;
import com.android.beikejinfu.ui.mine.MineWebView;
import com.android.beikejinfu.ui.mine.MoneyActivity;
import com.android.beikejinfu.ui.mine.MoneyTopUpActivity;
import com.android.beikejinfu.ui.mine.MoneyWithDrawActivity;
import com.android.beikejinfu.ui.mine.MyInvestViewPagerActivity;
import com.android.beikejinfu.ui.mine.MyRedEnvelopeActivity;
import com.android.beikejinfu.ui.mine.MyTransferSettingsActivity;
import com.android.beikejinfu.ui.mine.MyTransferViewPagerActivity;
import com.android.beikejinfu.ui.mine.TradingRecordActivity;

/**
 * @Description: 页面跳转管理
 */
public class ActivityNavigator {

    public static final int TYPE_DEFAULT = 1;
    /**
     * TYPE_LOGIN and TYPE_MANAGER are the values openByType switches on; any other value,
     * including TYPE_DEFAULT, takes its default branch to the home screen.
     */
    public static final int TYPE_LOGIN = -101;
    public static final int TYPE_MANAGER = -102;
    public static final int REQUEST_TYPE_SPECIAL = 222;

    public static final int FLAG_GESTURE_VERIFY = 65672;
    public static final int FLAG_GESTURE_EDIT = 65673;

    public static final int FLAG_HOME = 65680;
    public static final int FLAG_DETAIL_ENTRY = 65681;
    public static final int FLAG_TRANSFER_ENTRY = 65682;
    public static final int FLAG_TRANSFER_DETAIL = 65683;

    // 页面入场动画
    public static void enterPage(Activity activity) {
        // overridePendingTransition only affects the transition just started, so this must run
        // right after startActivity; the caller, not the new screen, is the one pushed onto
        // ActivityStack.
        activity.overridePendingTransition(R.anim.push_in, R.anim.push_null);
        ActivityStack.getInstance().push(activity);
    }

    //  退场动画
    public static void exitPage(Activity act) {
        // Does not finish act itself; the push-out animation only takes effect if this runs right
        // after the caller's finish() or startActivity.
        ActivityStack.getInstance().pop(act);
        act.overridePendingTransition(R.anim.push_null, R.anim.push_out);
    }

    // 引导页
    public static void openGuide(Activity from) {
        from.startActivity(new Intent(from, GuideActivity.class));
        // Finishing the caller takes it off the back stack, so Back from GuideActivity does not
        // return here; no animation is set and nothing is pushed onto ActivityStack.
        from.finish();
    }

    public static void openHome(Activity from) {
        // Delegates with tab index 0, so it shares the fast-click check and the finishing of the
        // caller.
        openHomeAtTab(from, 0);
    }

    public static void openHomeAtTab(Activity from, int index) {
        // When EmailUtils.isFastClick() returns true, nothing is started and the caller is not
        // finished.
        if (!EmailUtils.isFastClick()) {
            Intent intent = new Intent(from, MainActivity.class);
            // MainActivity gets the tab under the "index" extra; unlike most screens here, the
            // caller is finished rather than passed to enterPage.
            intent.putExtra("index", index);
            from.startActivity(intent);
            from.finish();
        }
    }

    // 手势锁验证页
    public static void openGestureVerify(Activity from, int type) {
        Intent intent = new Intent(from, GestureVerifyActivity.class);
        // SINGLE_TOP reuses a GestureVerifyActivity that is already on top of the task, delivering
        // this intent to its onNewIntent instead of creating a second instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", type);
        // Only type 1 is started for a result, with request code 100, so only then does the
        // caller's onActivityResult see the outcome; for example, type 2 starts it plainly. No
        // enterPage call is made in either branch.
        if (type == 1) {
            from.startActivityForResult(intent, 100);
        } else {
            from.startActivity(intent);
        }
    }

    // 手势锁编辑页
    public static void openGestureEdit(Activity from, int type) {
        Intent intent = new Intent(from, GestureEditActivity.class);
        intent.putExtra("type", type);
        // Same split as openGestureVerify, except that no SINGLE_TOP flag is set, so a new
        // GestureEditActivity is created even if one is on top.
        if (type == 1) {
            from.startActivityForResult(intent, 100);
        } else {
            from.startActivity(intent);
        }
    }

    // 投资记录页
    public static void openInvestRecord(Activity from, String id) {
        Intent intent = new Intent(from, InvestRecordActivity.class);
        intent.putExtra("id", id);
        from.startActivity(intent);
        enterPage(from);
    }

    // 协议页
    public static void openProtocol(Activity from) {
        from.startActivity(new Intent(from, ProtocolActivity.class));
        enterPage(from);
    }

    // 合同协议页
    public static void openContractProtocol(Activity from) {
        from.startActivity(new Intent(from, ContractProtocolActivity.class));
        enterPage(from);
    }

    // 产品交易须知页
    public static void openTradingInstruction(Activity from, String title, String url) {
        Intent intent = new Intent(from, ProductTradingInstrction.class);
        intent.putExtra("title", title);
        // ProductTradingInstrction and MineWebView, in openWebView, both read the "title" and
        // "url" keys, so the two methods differ only in the target class.
        intent.putExtra("url", url);
        from.startActivity(intent);
        enterPage(from);
    }

    // 网页页
    public static void openWebView(Activity from, String title, String url) {
        Intent intent = new Intent(from, MineWebView.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        from.startActivity(intent);
        enterPage(from);
    }

    // 立即购买页
    public static void openProductToBuy(Activity from, FinancialProductDetail fp) {
        Intent intent = new Intent(from, ProductToBuyActivity.class);
        // The detail object travels under "fp", the key ProductToBuyActivity must read.
        intent.putExtra("fp", fp);
        from.startActivity(intent);
        enterPage(from);
    }

    // 转让购买入口
    public static void openProductTransferToBuy(Activity from) {
        from.startActivity(new Intent(from, ProductTransferToBuyActivity.class));
        enterPage(from);
    }

    // 产品详情页
    public static void openProductDetail(Activity from, FinancialProductIndex fpi) {
        Intent intent = new Intent(from, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        // The key "fp" carries a FinancialProductIndex here and a TransferProduct in
        // openProductTransferDetail, so each receiver must cast to its own type; putSerializable
        // only compiles because the model implements Serializable.
        bundle.putSerializable("fp", fpi);
        intent.putExtras(bundle);
        from.startActivity(intent);
        enterPage(from);
    }

    // 转让详情页
    public static void openProductTransferDetail(Activity from, TransferProduct tp) {
        Intent intent = new Intent(from, ProductTransferDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("fp", tp);
        intent.putExtras(bundle);
        from.startActivity(intent);
        enterPage(from);
    }

    // 红包页
    public static void openRedEnvelope(Activity from, String checkIdsHas) {
        Intent intent = new Intent(from, RedEnvelopeActivity.class);
        intent.putExtra("checkIdsHas", checkIdsHas);
        // Request code 1 lets the caller's onActivityResult recognise a result from
        // RedEnvelopeActivity; checkIdsHas is passed on unchanged.
        from.startActivityForResult(intent, 1);
        enterPage(from);
    }

    // 投资成功页
    public static void openBuySuccess(Activity from) {
        from.startActivity(new Intent(from, BuySuccessActivity.class));
        enterPage(from);
    }

    // 自动投标页
    public static void openAutoInvest(Activity from) {
        from.startActivity(new Intent(from, AutoInvestActivity.class));
        enterPage(from);
    }

    // 自动投标设置页
    public static void openAutoInvestSettings(Activity from) {
        from.startActivity(new Intent(from, AutoInvestSettingsActivity.class));
        enterPage(from);
    }

    // 理财经理页
    public static void openMyManager(Activity from) {
        from.startActivity(new Intent(from, MyManagerActivity.class));
        enterPage(from);
    }

    // 理财经理聊天页
    public static void openManagerChat(Activity from, Member lcs) {
        Intent intent = new Intent(from, MyManagerChat.class);
        intent.putExtra("lcs", lcs);
        from.startActivity(intent);
        enterPage(from);
    }

    // 登录页
    public static void openLogin(Activity from) {
        openLoginWithType(from, 0);
    }

    public static void openLoginWithType(Activity from, int type) {
        Intent intent = new Intent(from, AccountLoginActivity.class);
        // AccountLoginActivity receives the type under the "params" key; openLogin sends 0.
        intent.putExtra("params", type);
        from.startActivity(intent);
        enterPage(from);
    }

    // 注册页
    public static void openRegister(Activity from) {
        // Started for a result with request code 55, which the caller must check in
        // onActivityResult.
        from.startActivityForResult(new Intent(from, AccountRegisterActivity.class),
                55);
        enterPage(from);
    }

    // 忘记密码页
    public static void openForgetPassword(Activity from) {
        from.startActivity(new Intent(from, AccountForgetPasswordActivity.class));
        enterPage(from);
    }

    // 资金页
    public static void openMoney(Activity from, String money) {
        Intent intent = new Intent(from, MoneyActivity.class);
        // The amount is passed as a String under "money", the same key used by openLJEarnings and
        // openLDSEarnings.
        intent.putExtra("money", money);
        from.startActivity(intent);
        enterPage(from);
    }

    // 充值首页
    public static void openTopUp(Activity from) {
        from.startActivity(new Intent(from, MoneyTopUpActivity.class));
        enterPage(from);
    }

    // 提现首页
    public static void openWithDraw(Activity from) {
        from.startActivity(new Intent(from, MoneyWithDrawActivity.class));
        enterPage(from);
    }

    // 交易记录
    public static void openTradingRecord(Activity from) {
        from.startActivity(new Intent(from, TradingRecordActivity.class));
        enterPage(from);
    }

    // 我的投资
    public static void openMyInvest(Activity from) {
        from.startActivity(new Intent(from, MyInvestViewPagerActivity.class));
        enterPage(from);
    }

    // 我的转让
    public static void openMyTransfer(Activity from) {
        from.startActivity(new Intent(from, MyTransferViewPagerActivity.class));
        enterPage(from);
    }

    // 我的转让设置
    public static void openTransferSettings(Activity from, TenderRecord tenderRecord) {
        Intent intent = new Intent(from, MyTransferSettingsActivity.class);
        Bundle bundle = new Bundle();
        // 把TenderRecord当参数传过去
        bundle.putSerializable("bean", tenderRecord);
        intent.putExtras(bundle);
        from.startActivity(intent);
        enterPage(from);
    }

    // 我的红包
    public static void openMyRedEnvelope(Activity from) {
        from.startActivity(new Intent(from, MyRedEnvelopeActivity.class));
        enterPage(from);
    }

    // 消息列表
    public static void openMessages(Activity from) {
        from.startActivity(new Intent(from, MessageActivity.class));
        enterPage(from);
    }

    // 消息详情
    public static void openMessageDetail(Activity from, String time, String title, String content) {
        Intent intent = new Intent(from, MessageDetailActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        from.startActivity(intent);
        enterPage(from);
    }

    // 用户中心――账户首页
    public static void openMineAccount(Activity from) {
        from.startActivity(new Intent(from, MineAccountActivity.class));
        enterPage(from);
    }

    // 绑定邮箱页
    public static void openMail(Activity from) {
        // Request code 100 is shared by openMail, openPetName, openAddressEdit and the type-1
        // gesture screens, so a caller that can launch more than one of them cannot tell the
        // results apart by request code alone.
        from.startActivityForResult(new Intent(from, MineAccountRl8MailActivity.class), 100);
        enterPage(from);
    }

    // 个人资料页
    public static void openPersonalData(Activity from) {
        from.startActivity(new Intent(from, MineAccountRl3PersonalDataActivity.class));
        enterPage(from);
    }

    // 修改昵称页
    public static void openPetName(Activity from) {
        from.startActivityForResult(new Intent(from, MineAccountRl3PersonalDataPetNameActivity.class), 100);
        enterPage(from);
    }

    // 修改地址页
    public static void openAddressEdit(Activity from) {
        from.startActivityForResult(new Intent(from, MineAccountRl3PersonalDataAddressActivity.class), 100);
        enterPage(from);
    }

    // 安全中心页
    public static void openSecurity(Activity from) {
        from.startActivity(new Intent(from, MineAccountRl4SecurityActivity.class));
        enterPage(from);
    }

    // 支付密码
    public static void openPay(Activity from) {
        from.startActivity(new Intent(from, MineAccountRl4SecurityPayActivity.class));
        enterPage(from);
    }

    // 修改账户密码页
    public static void openEditAccountPassword(Activity from) {
        from.startActivity(new Intent(from, MineAccountRl4SecurityEditAccountPasswordActivity.class));
        enterPage(from);
    }

    // 实名认证页
    public static void openRealName(Activity from) {
        from.startActivityForResult(new Intent(from, MineAccountRl5RealNameActivity.class)
                , 1003);
        enterPage(from);
    }

    // 系统设置
    public static void openSystemSettings(Activity from) {
        from.startActivityForResult(new Intent(from, MineAccountRl10SystemSettingsActivity.class), 1002);
        enterPage(from);
    }

    // 关于我们
    public static void openAboutUs(Activity from) {
        from.startActivity(new Intent(from, MineAccountRl10SystemSettingsAboutUsActivity.class));
        enterPage(from);
    }

    // 邀请好友
    public static void openInviteFriends(Activity from) {
        from.startActivity(new Intent(from, MineAccountRl11InviteFriendsActivity.class));
        enterPage(from);
    }

    // 反馈意见
    public static void openFeedBack(Activity from) {
        from.startActivity(new Intent(from, MineAccountRl12FeedBackActivity.class));
        enterPage(from);
    }

    // 累计收益页
    public static void openLJEarnings(Activity from, String money) {
        Intent intent = new Intent(from, LJEarningsActivity.class);
        intent.putExtra("money", money);
        from.startActivity(intent);
        enterPage(from);
    }

    // 待收收益页
    public static void openLDSEarnings(Activity from, String money) {
        Intent intent = new Intent(from, LDSEarningsActivity.class);
        intent.putExtra("money", money);
        from.startActivity(intent);
        enterPage(from);
    }

    // 总资产页
    public static void openTotalAssets(Activity from, Account account) {
        Intent intent = new Intent(from, LTotalAssetsActivity.class);
        // The putExtra overload accepting Account requires it to be Serializable or Parcelable.
        intent.putExtra("account", account);
        from.startActivity(intent);
        enterPage(from);
    }

    //产品须知
    public static void openProductInstructionPage(Activity mContext, String title, String data) {
        // When EmailUtils.isFastClick() returns true, both the launch and the enterPage animation
        // are skipped.
        if (!EmailUtils.isFastClick()) {
            Intent intent = new Intent(mContext, ProductInstruction.class);
            // ProductInstruction reads the content under "data", not "url" as in
            // openTradingInstruction.
            intent.putExtra("data", data);
            intent.putExtra("title", title);
            mContext.startActivity(intent);
            enterPage(mContext);
        }
    }

    //易宝支付
    public static void openYiBao(Activity mContext, String requestParam, int resultCode) {
        if (!EmailUtils.isFastClick()) {
            Intent intent = new Intent(mContext, YiBao.class);
            intent.putExtra("data", requestParam);
            // resultCode is only an extra for YiBao to read; the request code the caller gets back
            // in onActivityResult is always 10087, whatever value is passed here.
            intent.putExtra("resultCode", resultCode);
            mContext.startActivityForResult(intent, 10087);
            enterPage(mContext);
        }
    }

    public static void openByType(Activity from, int type) {
        // For example, TYPE_MANAGER (-102) opens MyManagerActivity and leaves the caller running,
        // while TYPE_LOGIN (-101), TYPE_DEFAULT or any other value opens home tab 0 and finishes
        // the caller.
        switch (type) {
            case TYPE_LOGIN:
                openHome(from);
                break;
            case TYPE_MANAGER:
                openMyManager(from);
                break;
            default:
                openHome(from);
                break;
        }
    }

    // 空方法
    public static void noOp(Context context) {
        return;
    }
}
