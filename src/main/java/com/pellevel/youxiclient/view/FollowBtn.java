package com.pellevel.youxiclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that keeps a followed flag, which starts false, and shows it in its text and selected
 * state. Each constructor only delegates to Button.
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

    public boolean isFollowed()
    {
        return followed;
    }

    /** Shows "已关注" in the selected state. */
    public void setFollowed()
    {
        followed = true;
        setSelected(true);
        setText("已关注");
    }

    /** Shows "+关注" in the normal state. */
    public void setUnfollowed()
    {
        followed = false;
        setSelected(false);
        setText("+关注");
    }
}
