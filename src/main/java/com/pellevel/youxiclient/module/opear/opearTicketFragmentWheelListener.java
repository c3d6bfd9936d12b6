/*
 * Updates the purchase count when the wheel stops scrolling, and reprices the selected ticket if
 * there is one.
 */
package com.pellevel.youxiclient.module.opear;

import com.pellevel.youxiclient.widget.wheelview.OnWheelScrollListener;
import com.pellevel.youxiclient.widget.wheelview.WheelView;

/**
 * Takes the count the wheel stopped at (item 0 is 1) and reprices the chosen ticket.
 */
class opearTicketFragmentWheelListener implements OnWheelScrollListener {
    final OpearTicketFragment fragment;

    opearTicketFragmentWheelListener(OpearTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        fragment.purchaseCount = wheel.getCurrentItem() + 1;
        // A selectedIndex of -1 means no ticket is selected, so only the count is stored.
        if (fragment.selectedIndex != -1) {
            fragment.updatePriceDisplay(fragment.selectedIndex, fragment.purchaseCount, 0);
        }
    }
}
