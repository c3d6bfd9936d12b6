/*
 * Shows a custom numeric keypad in a PopupWindow at the bottom of the host Activity, dims that
 * Activity while it is open, and feeds tapped keys into a SecPasswordBox. Construct it with an
 * Activity context and a root view id, then call showKeyBoards. That call inflates the popup and
 * binds every view field, so lock, unLock, dissmissDialog, dismissDialog and getSecPasswordBox
 * depend on it having run first. Key taps go to an optional StringCallback2 and to the password
 * box, while the back and forgot-password buttons report through OnForgetPswListener. Closing the
 * popup restores the window alpha through onDismiss.
 */
package com.pellevel.youxiclient.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.callback.StringCallback2;
import com.pellevel.youxiclient.view.SecPasswordBox;

/**
 * 键盘类
 */
public class KeyBoardUtils implements PopupWindow.OnDismissListener {
    /** 键盘内容类 */
    private KeyBoardAdapter adapter;

    /** 空格位置 */
    static int SPACE_BUTTON_POS = 9;
    /** 删除按钮所在的位置 */
    int DELETE_BUTTON_POS = 11;
    /** 键盘控件 */
    GridView gridView;
    /** 密码输入控件 */
    SecPasswordBox secPasswordBox;
    /** 键盘 */
    PopupWindow pop;
    /**
     * Receives the text of each key other than delete and space, before that text is added to the
     * password box; it may be null.
     */
    StringCallback2 keyboardListener;

    /**
     * Must be an Activity, because setalpha and showPopKeyBoard cast it.
     */
    private Context activity;
    /**
     * Id of a view in that Activity that anchors showAtLocation; the view must exist when
     * showKeyBoards runs.
     */
    private int RootViewId; // 跟视图id

    // 忘记密码回调
    public interface OnForgetPswListener {
        /**
         * Called by the find_pwd button after the alert is hidden; the popup stays open.
         */
        void onForgetPsw();

        /**
         * Called by the back button just before the popup is dismissed.
         */
        void onCancelPay();
    }

    OnForgetPswListener onForgetPswListener;

    public void setOnForgetPswListener(OnForgetPswListener onForgetPswListener) {
        this.onForgetPswListener = onForgetPswListener;
    }

    /**
     * Returns null until showKeyBoards has built the popup.
     */
    public PopupWindow getPop() {
        return pop;
    }

    /**
     * 构造
     */
    public KeyBoardUtils(Context activity, int RootViewId) {
        this.activity = activity;
        this.RootViewId = RootViewId;
    }

    public SecPasswordBox getSecPasswordBox() {
        return secPasswordBox;
    }

    /**
     * 显示键盘
     */
    public void showKeyBoards() {
        // 弹出自定义键盘
        showPopKeyBoard();
    }

    /**
     * 隐藏系统的安卓键盘
     */
    public static void hideSoftInput(Activity activity) {
        // Hides against the window token of the Activity's currently focused view, and only when
        // the input method reports itself active.
        if (((InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) { // 隐藏软键盘
            ((InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置Activity窗口透明度
     */
    private void setalpha(Context activity, float alphaNum) {
        // Used with 0.5f while the popup shows and with 1f when it closes.
        WindowManager.LayoutParams lp = ((Activity) activity).getWindow().getAttributes();
        lp.alpha = alphaNum;
        // 调整Activity外围的透明度
        ((Activity) this.activity).getWindow().setAttributes(lp);
    }

    /**
     * 显示储值账户已锁定提示
     */
    public void lock() {
        // Locked state shows the action row, its divider line and the second text line, unlike
        // unLock.
        tips_rl.setVisibility(View.VISIBLE);
        pay_line.setVisibility(View.VISIBLE);
        pay_button_ll.setVisibility(View.VISIBLE);
        alert_content_tv2.setVisibility(View.VISIBLE);
        alert_content_tv.setText("请尝试以下方式");
        alert_content_tv2.setText("123456789");
        alert_title_tv.setText("您的储值账户已被锁定");
    }

    /**
     * 显示密码错误提示
     *
     * @param remaining 今日剩余次数
     */
    public void unLock(String remaining) {
        // Hides the action row and second text line; for example, remaining "3" gives the text
        // 请重新输入!今日还剩3次机会.
        tips_rl.setVisibility(View.VISIBLE);
        pay_line.setVisibility(View.GONE);
        pay_button_ll.setVisibility(View.GONE);
        alert_content_tv2.setVisibility(View.GONE);
        alert_content_tv.setText("请重新输入!" + "今日还剩" + remaining + "次机会");
        alert_title_tv.setText("密码错误");

    }

    /**
     * 隐藏 提示
     */
    public void dissmissDialog() {
        // INVISIBLE keeps the alert's layout space, so the keypad below does not move.
        tips_rl.setVisibility(View.INVISIBLE);
    }

    /**
     * These views are bound in showPopKeyBoard and are null before it runs.
     */
    private TextView alert_title_tv, alert_content_tv, alert_content_tv2;
    private View pay_button_ll, pay_line, tips_rl;
    private boolean handlerIsRunning = false;
    /**
     * Each message 1000 posts another 1000 after 300 ms, so once one is sent it repeats until it
     * is removed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    handler.sendEmptyMessageDelayed(1000, 300);
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * 弹出输入键盘
     */
    @SuppressWarnings("deprecation")
    private void showPopKeyBoard() {
        setalpha(activity, 0.5f);
        adapter = new KeyBoardAdapter(activity);
        // Each call builds a new popup and adapter and rebinds all view fields, replacing
        // references to any earlier popup.
        pop = new PopupWindow(LayoutInflater.from(activity).inflate(R.layout.key_board_pop_show,
                null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOnDismissListener(this);
        pop.setAnimationStyle(R.style.save_pay_psw_pop);
        pop.setFocusable(true);
        // A non-null background is needed for setOutsideTouchable to dismiss the popup on an
        // outside touch.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setTouchable(true);//设置PopupWindow可触摸
        pop.setOutsideTouchable(true);
        pop.update();
        gridView = (GridView) pop.getContentView().findViewById(
                R.id.keyBoard_gv);
        tips_rl = (View) pop.getContentView().findViewById(R.id.tips_rl);
        alert_content_tv = (TextView) pop.getContentView().findViewById(R.id.alert_content_tv);
        alert_content_tv2 = (TextView) pop.getContentView().findViewById(R.id.alert_content_tv2);
        alert_title_tv = (TextView) pop.getContentView().findViewById(R.id.alert_title_tv);
        pay_line = (View) pop.getContentView().findViewById(R.id.pay_line);
        pay_button_ll = (View) pop.getContentView().findViewById(R.id.pay_button_ll);
        // Cancel and confirm behave the same way: hide the alert and clear the entered digits.
        pop.getContentView().findViewById(R.id.alert_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissDialog();
                secPasswordBox.clear();
            }
        });

        pop.getContentView().findViewById(R.id.alert_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissDialog();
                secPasswordBox.clear();
            }
        });
        pop.getContentView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onForgetPswListener != null) {
                    onForgetPswListener.onCancelPay();
                }
                pop.dismiss();
            }
        });

        pop.getContentView().findViewById(R.id.find_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmissDialog();
                if (onForgetPswListener != null) {
                    onForgetPswListener.onForgetPsw();
                }
            }
        });
        // Bound before any click can fire, so the listeners above can use it.
        secPasswordBox = (SecPasswordBox) pop.getContentView().findViewById(R.id.spb);
        gridView.setAdapter(adapter);
        // 添加点击监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position 11 deletes and position 9 is ignored; any other tap, for example
                // position 0, passes that grid item's toString to keyboardListener and then to
                // addDigit.
                if (position == DELETE_BUTTON_POS) {// 删除事件
                    secPasswordBox.deleteLast();
                } else if (position == SPACE_BUTTON_POS) {
                    // 空格不处理
                } else {// 添加小黑点
                    // 监听
                    if (null != keyboardListener) {
                        keyboardListener.onResult(gridView
                                .getItemAtPosition(position).toString());
                    }
                    secPasswordBox.addDigit((gridView
                            .getItemAtPosition(position)).toString());
                }
            }
        });
        // Anchored to the RootViewId view with BOTTOM gravity and zero offsets, so the popup sits
        // at the bottom of that window.
        pop.showAtLocation((View) ((Activity) activity).findViewById(RootViewId),
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获得根视图
     */
    private View getRootView(Activity activ) {
        return ((ViewGroup) activ.findViewById(android.R.id.content))
                .getChildAt(0);
    }

    /**
     * 设置键盘按钮点击回调
     */
    public void setKeyboardListener(StringCallback2 keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * Runs on every dismissal, whether from the back button, an outside touch or dismissDialog.
     */
    @Override
    public void onDismiss() {
        // 这里透明度还原
        setalpha(activity, 1f);
    }

    /**
     * 隐藏密码输入框
     */
    public void dismissDialog() {
        // Closes the whole popup and so triggers onDismiss; dissmissDialog only hides the alert.
        pop.dismiss();
    }

}
