/*
 * Click listener that hands its bound detail item to the adapter's openPublisherProfile and keeps
 * no other state.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.DeatailBean;

class FollowClickListener2 implements View.OnClickListener {
    final DeatailAdapter adapter;
    final DeatailBean.DeatailBeanItem item;

    FollowClickListener2(DeatailAdapter adapter, DeatailBean.DeatailBeanItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.openPublisherProfile(this.item);
    }
}
