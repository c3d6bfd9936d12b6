/*
 * Shows a bottom-anchored share sheet with WeChat, WeChat Moments, Sina Weibo and QQ buttons, a
 * cancel button and an optional delete row, and launches a ShareSDK share through OnekeyShare for
 * the tapped platform. The constructor sets up ShareSDK, dims the host window and maps each
 * button's view id to its platform name. It then runs initPopup, which inflates the layout, shows
 * or hides the delete row and wires clicks. onClick routes platform taps to shareToPlatform, which
 * configures and shows the share, dismisses the popup and notifies OnShareFinishListener.
 * SharePopupDismissListener undoes the dimming on every dismiss.
 */
package com.pellevel.youxiclient.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

@SuppressLint("ClickableViewAccessibility")
@SuppressWarnings("deprecation")
public class SharePopup extends PopupWindow implements OnClickListener {
	/**
	 * Package-visible so SharePopupDismissListener can reach the window it restores.
	 */
	Activity activity;
	private View contentView;
	private String title,text,imageUrl,url;
	private OnShareFinishListener shareListener;
	private OnShareDeleteListener deleteListener;
	/**
	 * 0 hides the delete row; any other value shows it.
	 */
	private int deleteMode = 0;
	public Platform[] platforms;

	/**
	 * Maps each platform button's view id to the ShareSDK platform name that onClick passes to
	 * shareToPlatform.
	 */
	private Map<Integer, String> platformNames = new HashMap<>();

	private void initPopup(){
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = layoutInflater.inflate(R.layout.share_popup, null);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT );
		this.setAnimationStyle(R.style.save_pay_psw_pop);
		// Together with setFocusable(true), a non-null background lets outside touches and the
		// back key close the sheet.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		
		initViews();
		bindListeners();
	}
	public SharePopup(final Activity activity,String title,String text,String imageUrl,String url){
		// The shorter constructors pass null listeners and deleteMode 0, so the delete row stays
		// hidden.
		this(activity,title,text,imageUrl,url,null,0,null);
	}

	public SharePopup(final Activity activity,String title,String text,String imageUrl,String url,OnShareFinishListener listener){
		this(activity,title,text,imageUrl,url,listener,0,null);
	}
	@SuppressWarnings("static-access")
	public SharePopup(final Activity activity,String title,String text,String imageUrl,String url,OnShareFinishListener listener,int deleteMode,OnShareDeleteListener deleteListener){
		super(activity);
		this.shareListener = listener;
		this.deleteMode= deleteMode;
		this.deleteListener= deleteListener;
		// ShareSDK is set up on every construction, before the platform list is read into the
		// public platforms field.
		ShareSDK.initSDK(activity.getBaseContext());
		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);
		platforms = ShareSDK.getPlatformList();
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.url = url;
		this.activity = activity;
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Dims the host window until SharePopupDismissListener sets alpha back to 1.
		lp.alpha = 0.3f;
		activity.getWindow().setAttributes(lp);
		platformNames.put(R.id.llSinaWeibo, SinaWeibo.NAME);
		platformNames.put(R.id.llFriend_WX, Wechat.NAME);
		platformNames.put(R.id.llFriendCircle_WX, WechatMoments.NAME);
		platformNames.put(R.id.llQQ, QQ.NAME);
		// Runs after all fields and the id map are set, since initViews reads deleteMode.
		initPopup();
	}
	
	public void showAtBottom(){
		this.showAtLocation(activity.getWindow().getDecorView(),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); 
	}
	public static void showShare(final Activity activity,String title,String text,String imageUrl,String url){
		new SharePopup(activity, title, text, imageUrl, url).showAtBottom();
	}
	public static void showShare(final Activity activity,String title,String text,String imageUrl,String url,OnShareFinishListener listener){
		new SharePopup(activity, title, text, imageUrl,url,listener).showAtBottom();
	}
	public static void showShare(final Activity activity,String title,String text,String imageUrl,String url,OnShareFinishListener listener,int deleteMode,OnShareDeleteListener deleteListener){
		new SharePopup(activity, title, text, imageUrl,url,listener ,deleteMode ,deleteListener).showAtBottom();

	}
	
	private Button cancelButton;
	private LinearLayout wechatButton, wechatMomentsButton, weiboButton, qqButton, deleteButton;

	private void initViews(){
		cancelButton = (Button)contentView.findViewById(R.id.btnCancel);
		wechatMomentsButton = (LinearLayout)contentView.findViewById(R.id.llFriendCircle_WX);
		wechatButton = (LinearLayout)contentView.findViewById(R.id.llFriend_WX);
		weiboButton = (LinearLayout)contentView.findViewById(R.id.llSinaWeibo);
		qqButton = (LinearLayout)contentView.findViewById(R.id.llQQ);
		deleteButton = (LinearLayout)contentView.findViewById(R.id.llt_del);
		if(deleteMode == 0)
			deleteButton.setVisibility(View.GONE);
		else {
			deleteButton.setVisibility(View.VISIBLE);
		}
	}
	private void bindListeners(){
		setOnDismissListener(new SharePopupDismissListener(this));
		cancelButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		wechatMomentsButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
			case R.id.btnCancel:
				dismiss();
				break;
			case R.id.llFriend_WX:         //朋友
			case R.id.llFriendCircle_WX:    //朋友圈
			case R.id.llQQ:
			case R.id.llSinaWeibo:
				// Only the four ids registered in platformNames reach this branch, so the lookup
				// finds a name; silent is passed as true.
				shareToPlatform(true, platformNames.get(arg0.getId()), false);
				break;
			// The delete listener runs before dismiss.
			case R.id.llt_del:
				if(deleteListener !=null)
					deleteListener.onDelete();
				dismiss();
				break;
		}
	}
	/**
	 * Builds a fresh OnekeyShare on each tap from the stored title, text, imageUrl and url; text
	 * is also used as the comment and the description.
	 */
	private void shareToPlatform(boolean silent, String platformToShare,boolean showEditPage){
		OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(text);
	    // A null imageUrl is skipped, just as a null platform below leaves the target unset.
	    if(imageUrl!=null)
	    	oks.setImageUrl(imageUrl);
	    oks.setUrl(url);
        oks.setComment(text);
        oks.setSite("示例应用");
        oks.setDescription(text);
        oks.setLatitude((float) 23.056082);
        oks.setLongitude((float) 113.38571);
        oks.setSilent(silent);
        if("classic".equals("skyblue"))
  		oks.setTheme(ShareStyle.CLASSIC);
        else
       	oks.setTheme(ShareStyle.CLASSIC);
       
        if(platformToShare !=null)
        	oks.setPlatform(platformToShare);
        
        oks.applyConfig();
        oks.prepare();
        oks.show(activity.getBaseContext());
        // Dismissing here also restores the window alpha; the finish listener is called as soon as
        // show returns.
        dismiss();
        if(shareListener!=null)
			shareListener.onShareFinished();
	}
	public interface OnShareFinishListener{
		void onShareFinished();
	}
	public interface OnShareDeleteListener {
		void onDelete();
	}
}
