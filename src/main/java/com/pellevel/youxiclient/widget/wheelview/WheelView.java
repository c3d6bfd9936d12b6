/*
 * Fits NumberPicker to a wheel-style API. The adapter's texts become the displayed values over
 * indexes 0 to count - 1, so the current item and the picker value are the same number. The scroll
 * listener maps platform scroll states to start and finish callbacks. A shared state array lets
 * value changes made outside a drag count as finishing too.
 */
package com.pellevel.youxiclient.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.pellevel.youxiclient.widget.wheelview.adapter.NumericWheelAdapter;

/**
 * A wheel of the adapter's items on the platform NumberPicker; items are counted from 0.
 */
public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        String[] items = new String[adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) items[i] = adapter.getItemText(i);
        // Displayed values are cleared first so the range changes while no old array is attached;
        // the new array then fits the new range exactly.
        setDisplayedValues(null);
        setMinValue(0);
        // For 12 items the range is 0 to 11.
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
    }

    /** The platform wheel always shows three items. */
    public void setVisibleItems(int count) {
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void addScrollingListener(final OnWheelScrollListener listener) {
        // A one-element array, so both anonymous listeners read and write the same latest scroll
        // state.
        final int[] state = {OnScrollListener.SCROLL_STATE_IDLE};
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                state[0] = scrollState;
                // A fling calls neither callback; its finish is reported when the state returns to
                // idle.
                if (scrollState == SCROLL_STATE_IDLE) listener.onScrollingFinished(WheelView.this);
                else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) listener.onScrollingStarted(WheelView.this);
            }
        });
        // A tap or a typed count changes the value with no change of scroll state, so it ends here.
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Value changes during a drag or fling are skipped here, since the idle state
                // change reports them.
                if (state[0] == OnScrollListener.SCROLL_STATE_IDLE) listener.onScrollingFinished(WheelView.this);
            }
        });
    }
}
