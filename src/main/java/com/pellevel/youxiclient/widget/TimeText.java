package com.pellevel.youxiclient.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A countdown label: onding shows the prefix and the seconds left ("0:59", "0:58", ...) for the
 * set length, then the end text.
 */
public class TimeText extends TextView {
    private String textBefore = "", textAfter = "";
    private long length = 60 * 1000;
    private CountDownTimer timer;

    public TimeText(Context context) {
        super(context);
    }

    public TimeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text put before the seconds while counting. */
    public TimeText setTextAfter(String text) {
        textAfter = text;
        return this;
    }

    /** The text shown once the time is up. */
    public TimeText setTextBefore(String text) {
        textBefore = text;
        return this;
    }

    public TimeText setLenght(long millis) {
        length = millis;
        return this;
    }

    public void onding() {
        clearTimer();
        timer = new CountDownTimer(length, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished + 999) / 1000;
                setText(textAfter + (seconds < 10 ? "0" : "") + seconds);
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(textBefore);
            }
        }.start();
    }

    public void clearTimer() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}
