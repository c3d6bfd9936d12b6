/*
 * Builds a round avatar image with a small round badge laid over its bottom end corner. The badge
 * starts hidden, and only setShowVflag and setHiddenVflag change it. Callers load the picture
 * through the returned SimpleDraweeView, and taps go to a listener set on that image.
 */
package com.pellevel.youxiclient.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.util.DrawableUtils;

/** A round avatar with a "V" badge for verified stars; a tap on it goes to the listener. */
public class FriendHeadIconView extends FrameLayout {
    private final SimpleDraweeView headIcon;
    private final TextView vFlag;

    public interface HeadIconOnclickListener {
        void onClick();
    }

    public FriendHeadIconView(Context context) {
        this(context, null);
    }

    public FriendHeadIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headIcon = new SimpleDraweeView(context);
        // Circle rounding is set on the Fresco hierarchy, so any image later loaded into the view
        // is clipped to a circle.
        headIcon.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        addView(headIcon, new LayoutParams(-1, -1));
        // Badge edge of 16 dp in pixels: at density 2.0 this is 32 px, truncated toward zero.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        vFlag = new TextView(context);
        vFlag.setText("V");
        vFlag.setTextSize(10);
        vFlag.setTextColor(Color.WHITE);
        vFlag.setGravity(Gravity.CENTER);
        vFlag.setBackground(DrawableUtils.createCircleDrawable(0xFFF5A623));
        vFlag.setVisibility(GONE);
        // The badge is added after the image, so the FrameLayout draws it on top.
        addView(vFlag, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    public SimpleDraweeView getHeadIconView() {
        return headIcon;
    }

    public void setHeadIconOnClick(final HeadIconOnclickListener listener) {
        // Each call replaces the image's previous click listener.
        headIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setShowVflag() {
        vFlag.setVisibility(VISIBLE);
    }

    public void setHiddenVflag() {
        vFlag.setVisibility(GONE);
    }
}
