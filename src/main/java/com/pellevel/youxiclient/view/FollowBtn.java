package com.pellevel.youxiclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that keeps a followed flag, which starts false. Each constructor only delegates to
 * Button.
 */
public class FollowBtn extends Button
{

    private boolean followed = false;//是否已经关注了

    public FollowBtn(Context context)
    {
        super(context);
    }

    public FollowBtn(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FollowBtn(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
