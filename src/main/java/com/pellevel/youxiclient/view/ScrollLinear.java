/*
 * A LinearLayout whose nested-fling dispatch can be taken over. When a FlingInterceptor has been
 * set through setDoWithVisiable, its onFling result is returned in place of the normal dispatch.
 * Otherwise the call goes on to LinearLayout.
 */
package com.pellevel.youxiclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Description:自定义的线性布局，可侦听滚动
 */
public class ScrollLinear extends LinearLayout
{
    public ScrollLinear(Context context)
    {
        super(context);
    }

    public ScrollLinear(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScrollLinear(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    interface FlingInterceptor
    {
        boolean onFling();
    }

    FlingInterceptor flingInterceptor;

    public void setDoWithVisiable(FlingInterceptor flingInterceptor)
    {
        this.flingInterceptor = flingInterceptor;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed)
    {
        if (this.flingInterceptor != null)
        {
            // The velocities and the consumed flag are not passed on, and the super dispatch is
            // skipped. The returned boolean is reported back as whether the fling was consumed.
            return flingInterceptor.onFling();
        }
        return super.dispatchNestedFling(velocityX, velocityY, consumed);
    }
}
