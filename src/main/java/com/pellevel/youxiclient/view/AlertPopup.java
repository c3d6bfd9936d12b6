/*
 * Shows a bottom-anchored popup with a title, an optional head icon, a message and a list of
 * tappable options built from one comma-separated string, and reports the user's choice through
 * OnAlertActionListener. The constructor dims the host window and stores its inputs. It then runs
 * initPopup, which inflates the layout, fills it through initViews and wires clicks through
 * bindListeners. PopupDismissListener restores the window on every dismiss. Option rows use
 * OptionClickListener, which reads the public listener field, while taps on cancel or the message
 * are handled in onClick here.
 */
package com.pellevel.youxiclient.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.Utils;

@SuppressLint("ClickableViewAccessibility")
@SuppressWarnings("deprecation")
public class AlertPopup extends PopupWindow implements OnClickListener {
	/**
	 * Package-visible so the dismiss listener can reach the window it must restore.
	 */
	Activity activity;
	private View contentView;
	public OnAlertActionListener listener;
	private String title,text,imageUrl;

	private void initPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = layoutInflater.inflate(R.layout.pub_popup, null);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.save_pay_psw_pop);
		// Together with setFocusable(true), a non-null background lets outside touches and the
		// back key dismiss the popup.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		initViews();
		bindListeners();
	}

	public AlertPopup(Activity activity,String title, String text,String imageUrl, OnAlertActionListener listener) {
		super(activity);
			/**设置背景
			 * **/
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Dims the whole host window while the popup is up; PopupDismissListener sets alpha back
		// to 1.
		lp.alpha = 0.3f;
		activity.getWindow().setAttributes(lp);
		this.activity = activity;
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.listener = listener;
		// Runs last because initViews reads title, text and imageUrl, which must be assigned
		// first.
		initPopup();
	}

	/**
	 * The views exist only after the constructor has run initPopup, so these adjusters work on an
	 * already built popup.
	 */
	public void hideTitle(){
		titleLayout.setVisibility(View.GONE);
	}
	
	public void showHeadIcon(){
		headIcon.setVisibility(View.VISIBLE);
	}
	/**
	 * Passes er with the head icon view to ImageLoadUtils; call showHeadIcon as well when no
	 * imageUrl was given, since initViews hides the icon in that case.
	 */
	public void loadHeadIcon(int er){
		ImageLoadUtils.loadCircleImagByResource(activity, er, headIcon);
	}

	public void show(){
		this.showAtLocation(activity.getWindow().getDecorView(),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	public static void showPopup(Activity activity,String title, String text,String imageUrl, OnAlertActionListener listener){
		new AlertPopup(activity, title, text, imageUrl, listener).show();
	}
	
	
	private TextView titleView,textView;
	private Button cancelButton;
	private LinearLayout contentLayout,titleLayout;
	private SimpleDraweeView headIcon;
	private void initViews(){
		titleLayout = (LinearLayout)contentView.findViewById(R.id.llTitleLayout);
		headIcon = (SimpleDraweeView)contentView.findViewById(R.id.imgHeadIcon);
		titleView = (TextView)contentView.findViewById(R.id.tvTitle);
		textView = (TextView)contentView.findViewById(R.id.tvText);
		cancelButton = (Button)contentView.findViewById(R.id.btnCancel);
		contentLayout = (LinearLayout)contentView.findViewById(R.id.llContentLayout);
		// A null or empty imageUrl, or one that Uri.parse rejects, leaves the icon hidden.
		if(Utils.isNullOrEmpty(imageUrl))
			headIcon.setVisibility(View.GONE);
		else{
            try {
                Uri uri = Uri.parse(imageUrl);
                headIcon.setImageURI(uri);
            }
            catch (Exception e){
                headIcon.setVisibility(View.GONE);
            }
		}
		titleView.setText(title);
		// text must not be null. The first piece is the message and each later piece becomes an
		// option: "Pick,Camera,Gallery" shows "Pick" with options Camera tagged 1 and Gallery
		// tagged 2. String.split drops trailing empty pieces, so "Pick,Camera," gives one option.
		String datas[] = text.split(",");
		if(datas.length==1)
			textView.setText(text);
		else{
			textView.setText(datas[0]);
			ColorStateList csl=(ColorStateList)activity.getBaseContext().getResources().getColorStateList(R.color.general_btn);
			for(int i=1;i<datas.length;i++){
				View line = new View(activity);
				// A 1px gray divider goes above every option row.
				line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
				line.setBackgroundResource(R.color.gray);
				TextView optionView = new TextView(activity);
				optionView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				optionView.setGravity(Gravity.CENTER_HORIZONTAL);
				optionView.setPadding(0, 30, 0, 30);
				optionView.setTextColor(csl);
				// The tag is the index reported to onOptionSelected; the message itself reports 0
				// from onClick.
				optionView.setTag(i);
				optionView.setText(datas[i]);
				optionView.setOnClickListener(new OptionClickListener(this));
				contentLayout.addView(line);
				contentLayout.addView(optionView);
			}
		}
	}
	private void bindListeners(){
		// Every dismiss path, including outside touches, runs this listener to undo the dimming.
		setOnDismissListener(new PopupDismissListener(this));
		cancelButton.setOnClickListener(this);
		textView.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.btnCancel:
			if(listener!=null)
				listener.onCancel();
			// The listener runs before dismiss, so the window is still dimmed during the callback.
			dismiss();
			break;
		case R.id.tvText:
			if(listener!=null)
				listener.onOptionSelected(0);
			dismiss();
			break;
		}
	}

	public interface OnAlertActionListener{
		void onCancel();
		void onOptionSelected(int index);
	}
}
