/*
 * Horizontal scroll view that ignores the height spec from its parent and measures against an
 * AT_MOST bound near the largest size a MeasureSpec can hold, so its height follows its content.
 */
package com.pellevel.youxiclient.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class Mysco extends HorizontalScrollView {

	public Mysco(Context context) {
		super(context);
	}

	@TargetApi(21)
	public Mysco(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public Mysco(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public Mysco(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by two keeps the size inside the bits a MeasureSpec leaves beside its two
		// mode bits: 2147483647 >> 2 = 536870911.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
		MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
        super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
