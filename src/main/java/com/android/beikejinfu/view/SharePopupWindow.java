/*
 * Bottom share sheet with six target buttons that send a fixed text, the launcher icon and a
 * target URL through the share SDK's ShareAction. The main constructor builds the sheet like the
 * other bottom popups: full width, focusable, bottom animation, translucent dark background, and
 * dismissal by cancel or a lift above pop_layout. It registers the sheet itself as the click
 * listener for the six target views and prepares one ShareAction that every share reuses. The
 * three-argument constructor runs that setup and then swaps in a caller-given target URL.
 */
package com.android.beikejinfu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener
{
    /**
     * Default target URL; the three-argument constructor replaces it.
     */
    private String shareUrl;
    private String shareText;
    View contentView;
    private TextView cancelButton;
    private ShareAction shareAction;
    private Activity activity;
    /**
     * Set as the ShareAction's callback, so share outcomes go to ShareResultListener.
     */
    UMShareListener shareListener;

    public SharePopupWindow(Context context, AttributeSet attributeset)
    {
        shareUrl = "https://203.0.113.42/mobile/download/index.html";
        shareListener = new ShareResultListener(this);
        shareText = "\u653F\u4FE1\u7C7B\u91D1\u878D\u5E73\u53F0\uFF0C\u56E0\u4E3A\u5B89\u5168\uFF0C\u6240\u4EE5\u653E\u5FC3\uFF01";
    }

    public SharePopupWindow(Activity activity, UMShareAPI umshareapi)
    {
        super(activity);
        shareUrl = "https://203.0.113.42/mobile/download/index.html";
        shareListener = new ShareResultListener(this);
        shareText = "\u653F\u4FE1\u7C7B\u91D1\u878D\u5E73\u53F0\uFF0C\u56E0\u4E3A\u5B89\u5168\uFF0C\u6240\u4EE5\u653E\u5FC3\uFF01";
        this.activity = activity;
        contentView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_shared, null);
        cancelButton = (TextView)contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new SharePopupCancelListener(this));
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottomPopupWindow);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new SharePopupTouchListener(this));
        contentView.findViewById(R.id.ll1_1).setOnClickListener(this);
        contentView.findViewById(R.id.ll1_2).setOnClickListener(this);
        contentView.findViewById(R.id.ll1_3).setOnClickListener(this);
        contentView.findViewById(R.id.ll2_1).setOnClickListener(this);
        contentView.findViewById(R.id.ll2_2).setOnClickListener(this);
        contentView.findViewById(R.id.ll2_3).setOnClickListener(this);
        // Built last because it needs activity, shareListener, shareText and shareUrl to be set
        // already. Only the platform is chosen later, per click.
        shareAction = (new ShareAction(this.activity)).setCallback(shareListener).withText(shareText).withMedia(new UMImage(this.activity, R.drawable.ic_launcher)).withTargetUrl(shareUrl);
    }

    public SharePopupWindow(Activity activity, UMShareAPI umshareapi, String s)
    {
        // Delegating first guarantees that shareAction exists. Assigning shareUrl alone would not
        // reach the already-built action, so withTargetUrl is applied again.
        this(activity, umshareapi);
        shareUrl = s;
        if(shareAction != null)
            shareAction.withTargetUrl(shareUrl);
    }

    @Override
    public void onClick(View view)
    {
        // Dismisses before the switch, so every click closes the sheet, including one whose id
        // matches no case.
        dismiss();
        switch(view.getId())
        {
        // Each case sets its SHARE_MEDIA platform on the one shared action and fires share.
        // Because the action is reused, the platform from an earlier click is overwritten.
        case R.id.ll1_1:
            shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE).share();
            break;
        case R.id.ll1_2:
            shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN).share();
            break;
        case R.id.ll1_3:
            shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SINA).share();
            break;
        case R.id.ll2_1:
            shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.QQ).share();
            break;
        case R.id.ll2_2:
            shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.QZONE).share();
            break;
        case R.id.ll2_3:
            shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SMS).share();
            break;
        default:
            break;
        }
    }
}
