/*
 * Posts an OnReviewEvent on the bus from BusProvider when tapped. The event carries the item's
 * discussId converted to a string and the publisher's name, and any subscriber to that event
 * handles the reply.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.DeatailBean;
import com.pellevel.youxiclient.event.OnReviewEvent;
import com.pellevel.youxiclient.util.BusProvider;

class ReviewClickListener2 implements View.OnClickListener {
    final DeatailAdapter adapter;
    final DeatailBean.DeatailBeanItem item;

    ReviewClickListener2(DeatailAdapter adapter, DeatailBean.DeatailBeanItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getInstance().post(new OnReviewEvent(this.item.discussId + "", this.item.publishUserName));
    }
}
