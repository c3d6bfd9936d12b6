package com.pellevel.youxiclient.widget.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    /** The wheel came to rest; getCurrentItem is the chosen item. */
    void onScrollingFinished(WheelView wheel);
}
