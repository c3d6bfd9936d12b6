/*
 * Draws a row of maxLength equal-width cells for PIN-style entry, each holding a hidden black dot,
 * and collects digits fed in from outside. addDigit, deleteLast and clear keep the list of entered
 * strings and the dot visibility in step, so the first n dots show exactly when n digits are held.
 * When the count reaches maxLength, the digits are joined and handed to OnPasswordFinishListener.
 */
package com.pellevel.youxiclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.util.DrawableUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;

import java.util.ArrayList;

public class SecPasswordBox extends LinearLayout {
    OnPasswordFinishListener passwordListener;
    /**
     * Entered digits in order; its size is also the index of the next dot to show.
     */
    private ArrayList<String> pressedKeys = new ArrayList<>();
    private ArrayList<View> dotViews = new ArrayList<>();
    /**
     * initViews reads this, so changing it must go through setMaxLength to rebuild the cells.
     */
    private int maxLength = 6;

    public SecPasswordBox(Context context) {
        super(context);
        initViews(context);
    }

    public SecPasswordBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setPasswordFinishListener(OnPasswordFinishListener listener) {
        this.passwordListener = listener;
    }

    /**
     * The cells are built again for the new maxLength, so clear and addDigit can index dotViews up
     * to it. Digits already entered are dropped.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        removeAllViews();
        dotViews.clear();
        pressedKeys.clear();
        initViews(getContext());
    }

    public void clear() {
        // Hides every dot by index, relying on dotViews holding maxLength entries.
        for (int i = 0; i < maxLength; i++) {
            dotViews.get(i).setVisibility(View.GONE);
        }
        pressedKeys.clear();
    }

    public void addDigit(String digit) {
        // Input beyond maxLength is ignored here, but the check below still runs.
        if (pressedKeys.size() < maxLength) {
            LogUtils.i("onKeyPressed", pressedKeys.size() + "");
            dotViews.get(pressedKeys.size()).setVisibility(View.VISIBLE);
            pressedKeys.add(digit);
            invalidate();
        }
        // Fires on the digit that fills the box, and again on any later call while it is full,
        // each time with the same joined string. With maxLength 6 and digits 1 to 6, the listener
        // gets "123456".
        if (pressedKeys.size() == maxLength) {
            String password = "";
            for (String s : pressedKeys) {
                password += s;
            }
            if (passwordListener != null)
                passwordListener.onPasswordFinished(password);
        }
    }

    public void deleteLast() {
        if (pressedKeys.size() > 0) {
            dotViews.get(pressedKeys.size() - 1).setVisibility(View.GONE);
            pressedKeys.remove(pressedKeys.size() - 1);
            invalidate();
        }
    }

    /**
     * Each cell is a RelativeLayout with width 0 and weight 1, so the cells split the width
     * evenly; its dot is 10dp, centered and hidden.
     */
    private void initViews(Context context) {
        setBackgroundResource(R.drawable.sec_password_box_bg);
        setOrientation(HORIZONTAL);
        setPadding(Utils.dip2px(context, 1), 0, 0, 0);
        for (int i = 0; i < maxLength; i++) {
            RelativeLayout layout = new RelativeLayout(context);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            layout.setLayoutParams(params);
            addView(layout);
            View view = new View(context);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Utils.dip2px(context, 10), Utils.dip2px(context, 10));
            view.setBackgroundDrawable(DrawableUtils.createCircleDrawable(context.getResources().getColor(R.color.black)));
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setLayoutParams(params1);
            view.setVisibility(GONE);
            dotViews.add(view);
            layout.addView(view);
        }
    }


    public interface OnPasswordFinishListener {
        void onPasswordFinished(String password);
    }
}
