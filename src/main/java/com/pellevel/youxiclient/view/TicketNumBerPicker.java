/*
 * A NumberPicker whose EditText children are made non-clickable and given 24sp text as they are
 * added. The two addView overloads that take layout params apply this styling after the superclass
 * has attached the child. The single-argument overload only forwards to the superclass.
 */
package com.pellevel.youxiclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class TicketNumBerPicker extends NumberPicker{

	public TicketNumBerPicker(Context context) {
		super(context);
	}

	public TicketNumBerPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TicketNumBerPicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	/**
	 * Children that are not EditText pass through unchanged. The size is in scale-independent
	 * pixels, so the user's font scale still applies on top of 24.
	 */
	private void styleEditText(View view){
		if(view instanceof EditText ){
			((EditText) view).setClickable(false);
			((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}
	}

	@Override
	public void addView(View child) {
		super.addView(child);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		styleEditText(child);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
		styleEditText(child);
	}
}
