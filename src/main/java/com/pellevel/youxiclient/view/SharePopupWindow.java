/*
 * Shows a share sheet at the bottom of an activity and hands the chosen platform to OnekeyShare.
 * The constructor initialises ShareSDK, stores the share fields, dims the activity window, maps
 * each platform row's view id to a platform name, and then builds the view. A click on a row looks
 * up its name and calls shareTo, which fills an OnekeyShare with title, text, links and image,
 * shows it for that platform and dismisses the popup. ShareDismissListener restores the window's
 * opacity on any dismissal. Nothing is displayed until one of the show methods is called.
 */
package com.pellevel.youxiclient.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.onekeyshare.OnekeyShare;
import com.pellevel.youxiclient.onekeyshare.ShareStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享的弹出的对话框
 *
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Package-private so ShareDismissListener can reach this activity's window and reset its
	 * alpha.
	 */
	Activity activity;

	private View contentView;
	private LinearLayout sinaWeiboLayout;
	private LinearLayout  wxMomentsLayout;
	private LinearLayout  wxFriendLayout;
	private LinearLayout  qqLayout;
	private Button cancelButton;

	private String shareUrl;
	private String gameName;
	private String imageUrl;
	private String shareTitle;

	/**
	 * Keys are the row view ids; onClick depends on every clickable platform row having an entry
	 * here.
	 */
	private Map<Integer, String> platformNames = new HashMap<Integer, String>();
	
	public Platform[] platforms = null;

	public SharePopupWindow(Activity context, String shareTitle,
			String shareUrl, String gameName, String imageUrl) {
		super(context);
		// 初始化ShareSDK
		ShareSDK.initSDK(context.getBaseContext());
		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);
		platforms = ShareSDK.getPlatformList();
		

		this.shareTitle = shareTitle;
		this.shareUrl = shareUrl;
		this.gameName = gameName;
		this.imageUrl = imageUrl;
		activity = context;
		// 设置分享弹出窗口背景透明度
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// Dimming happens at construction, before show() is called; only the dismiss listener sets
		// alpha back to 1.
		lp.alpha = 0.3f;
		context.getWindow().setAttributes(lp);

		// 把分享的列表viewid映射到share对应的名称上
		
		platformNames.put(R.id.llSinaWeibo, SinaWeibo.NAME);
		platformNames.put(R.id.llFriend_WX, Wechat.NAME);
		platformNames.put(R.id.llFriendCircle_WX, WechatMoments.NAME);
		platformNames.put(R.id.llQQ, QQ.NAME);
		

		// Runs last because it inflates through the activity's inflater and registers a dismiss
		// listener that reads activity.
		setupView();
	}

	/**
	 * 初始化View，Widget，Listener
	 */
	private void setupView() {
		LayoutInflater mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = mLayoutInflater.inflate(R.layout.share_popup, null);

		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.save_pay_psw_pop);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		// Together with the non-null background set above, focus lets touches outside the popup
		// and the back key dismiss it.
		this.setFocusable(true);

		bindViews();
		bindListeners();
	}

	/**
	 * Anchors to the decor view at bottom centre with zero offsets, so the sheet spans the full
	 * width along the screen bottom.
	 */
	public void show() {
		showAtLocation(activity.getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Convenience that constructs and shows in one call.
	 */
	public static void show(Activity context, String shareTitle,
			String shareUrl, String gameName, String imageUrl) {
		SharePopupWindow pop = new SharePopupWindow(context, shareTitle,
				shareUrl, gameName, imageUrl);
		pop.show();
	}

	/**
	 * 查找控件
	 */
	private void bindViews() {
		cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
		
		wxMomentsLayout = (LinearLayout) contentView.findViewById(R.id.llFriendCircle_WX);
		wxFriendLayout  =  (LinearLayout) contentView.findViewById(R.id.llFriend_WX);
		sinaWeiboLayout = (LinearLayout) contentView.findViewById(R.id.llSinaWeibo);
		qqLayout  = (LinearLayout) contentView.findViewById(R.id.llQQ);

	
	}

	/**
	 * 设置监听器
	 */
	private void bindListeners() {
		// Registered here so every way of closing the popup (cancel button, after a share, outside
		// touch) restores the window alpha.
		setOnDismissListener(new ShareDismissListener(this));
		cancelButton.setOnClickListener(this);
		
			wxFriendLayout.setOnClickListener(this);
			wxMomentsLayout.setOnClickListener(this);
			sinaWeiboLayout.setOnClickListener(this);
			qqLayout.setOnClickListener(this);
	}



	@Override
	public void onClick(View view) {
		// Cancel only dismisses; the four platform rows share one branch that resolves the
		// platform name from the clicked view's id.
		switch (view.getId()) {
		case R.id.btnCancel:
			dismiss();
			break;
		case R.id.llFriend_WX:
		case R.id.llFriendCircle_WX:
		case R.id.llQQ:
		case R.id.llSinaWeibo:
			shareTo(true, platformNames.get(view.getId()), false);
		default:
			break;
		}

	}

	/**
	 * Builds the share content from the stored fields and shows it through OnekeyShare with the
	 * given silent flag, then closes this popup.
	 */
	private void shareTo(boolean silent, String platform, boolean showDialog) {
	

		OnekeyShare oks = new OnekeyShare();

		//如果是微信朋友圈或新浪微博，设置title和text相同
		if(platform.equals(WechatMoments.NAME)||platform.equals(SinaWeibo.NAME)){
			
			String txt = "玩主戏剧评分"+this.gameName+"的好戏——"+this.shareTitle+",不容错过！";
			oks.setTitle(txt);
			oks.setText(txt);

		}else{
		
			oks.setTitle(this.shareTitle);
			// text是分享文本
			oks.setText("玩主戏剧评分"+this.gameName+"的好戏,不容错过！");

		}
		
		
		// titleUrl是标题的网络链接
				oks.setTitleUrl(this.shareUrl);


		oks.setImageUrl(this.imageUrl);
		// 分享链接
		oks.setUrl(this.shareUrl);

		// site是分享此内容的网站名称
		oks.setSite("玩主戏剧");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(this.shareUrl);

		// 分享内容所在地点的纬度
		oks.setLatitude(23.056082f);
		// 分享内容所在地点的经度
		oks.setLongitude(113.38571f);

		// 是否直接分享（true则直接分享）
		oks.setSilent(silent);

		if ("classic".equals("skyblue")) {
		
				oks.setShareStyle(ShareStyle.CLASSIC);
			
		} else {
			oks.setShareStyle(ShareStyle.CLASSIC);// 默认使用经典样式
		}

		if (platform != null) {
			oks.setPlatform(platform);
		}

		// prepare and initialize run before show, in that order; show uses the activity's base
		// context.
		oks.prepare();
		oks.initialize();
		oks.show(activity.getBaseContext());
		// Dismissing here fires ShareDismissListener, so the activity is restored to full opacity
		// after handing off the share.
		dismiss();
	}
}
