/*
 * Click listener that hands the detail item it was bound with to the adapter's
 * openPublisherProfile. It holds no state besides that adapter and item.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.DeatailBean;

class FollowButtonClickListener3 implements View.OnClickListener {
    final DeatailAdapter adapter;
    final DeatailBean.DeatailBeanItem item;

    FollowButtonClickListener3(DeatailAdapter adapter, DeatailBean.DeatailBeanItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.openPublisherProfile(this.item);
    }
}
