/*
 * Toggles a like on a detail-list comment based on the item's ifLike flag: true calls the
 * adapter's cancelLike and false calls addLike. No login check happens here. The flag is changed
 * only by the like and unlike callbacks when they see a success code.
 */
package com.pellevel.youxiclient.adapter;

import android.view.View;

import com.pellevel.youxiclient.bean.DeatailBean;

class LikeClickListener4 implements View.OnClickListener {
    final DeatailAdapter adapter;
    final DeatailBean.DeatailBeanItem item;
    final DeatailAdapter.CommentHolder holder;

    LikeClickListener4(DeatailAdapter adapter, DeatailBean.DeatailBeanItem item, DeatailAdapter.CommentHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.item.ifLike) {
            this.adapter.cancelLike(this.item, this.holder);
        } else {
            this.adapter.addLike(this.item, this.holder);
        }
    }
}
