/*
 * Builds preconfigured PopupWindow objects for callers to show themselves. One overload sizes the
 * popup to its content and hides a given FrameLayout when it closes; the other is focusable and
 * ignores outside taps.
 */
package com.pellevel.youxiclient.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.pellevel.youxiclient.R;

/**
 * Description 普通pop组件
 */
public class PopuWindowUtils {
	static PopuWindowUtils popuWindowUtils;
	Context mcontext;

	/**
	 * Returns a new instance on every call and overwrites the static field each time.
	 */
	public static PopuWindowUtils getPopuWindow() {
		popuWindowUtils = new PopuWindowUtils();
		return popuWindowUtils;
	}

	/**
	 * Description 响应回调的弹出框
	 *
	 */
	public PopupWindow showPopupWindow(Context context, View layout, final FrameLayout l) {
		PopupWindow pop = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// 按触摸屏外部自动消失
		pop.setOutsideTouchable(true);
		pop.setTouchable(true); // 设置是否可以触发PopuWindow里的View对象
		pop.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));// 给一个透明背景
		pop.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// The FrameLayout may be null, in which case dismissing does nothing extra.
				if (l != null) {
					l.setVisibility(View.GONE);
				}
			}
		});
		return pop;
	}

	/**
	 * Description 添加内容到PopuWindow中
	 *
	 */
	public PopupWindow showPopupWindow(Context context, View view) {
		PopupWindow pop = new PopupWindow(context);
		pop.setContentView(view);
		// Unlike the other overload, touches outside do not dismiss this popup.
		pop.setOutsideTouchable(false);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));// 给一个透明背景
		return pop;
	}

}
