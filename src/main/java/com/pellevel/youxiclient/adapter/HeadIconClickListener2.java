/*
 * Connects a FriendHeadIconView tap to the adapter. The no-argument onClick of
 * HeadIconOnclickListener forwards only the bound item's userId to openUserProfile, not the whole
 * item.
 */
package com.pellevel.youxiclient.adapter;

import com.pellevel.youxiclient.bean.DeatailBean;
import com.pellevel.youxiclient.widget.FriendHeadIconView;

class HeadIconClickListener2 implements FriendHeadIconView.HeadIconOnclickListener {
    final DeatailAdapter adapter;
    final DeatailBean.DeatailBeanItem item;

    HeadIconClickListener2(DeatailAdapter adapter, DeatailBean.DeatailBeanItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick() {
        this.adapter.openUserProfile(this.item.userId);
    }
}
