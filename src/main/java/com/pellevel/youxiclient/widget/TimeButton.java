package com.pellevel.youxiclient.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * The "get code" button: a tap (or onding) runs the click listener's job and then locks the
 * button for the set length, counting down "59秒", "58秒", ... before the start text returns.
 */
public class TimeButton extends Button implements View.OnClickListener {
    private String textBefore = "获取验证码", textAfter = "秒";
    private long length = 60 * 1000;
    private CountDownTimer timer;
    private View.OnClickListener listener;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    public TimeButton setTextAfter(String text) {
        textAfter = text;
        return this;
    }

    public TimeButton setTextBefore(String text) {
        textBefore = text;
        if (timer == null) setText(text);
        return this;
    }

    public TimeButton setLenght(long millis) {
        length = millis;
        return this;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onClick(v);
        onding();
    }

    /** Starts the countdown. */
    public void onding() {
        onDestroy();
        setEnabled(false);
        timer = new CountDownTimer(length, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + textAfter);
            }

            @Override
            public void onFinish() {
                timer = null;
                setEnabled(true);
                setText(textBefore);
            }
        }.start();
    }

    /** Stops the countdown, for the host's onDestroy. */
    public void onDestroy() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}
