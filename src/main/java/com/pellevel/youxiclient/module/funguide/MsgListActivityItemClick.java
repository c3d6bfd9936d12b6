/*
 * Opens the target of a tapped row in MsgListActivity, choosing the behaviour by the activity's
 * msgWhat value. For 273 the row comes from likeList, and its ext target type picks which detail
 * opener to call. For 546 the row comes from the system adapter, is marked read and is shown in
 * GeneralH5Activity. Any other msgWhat does nothing.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.entity.PushLikeBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;

class MsgListActivityItemClick implements AdapterView.OnItemClickListener {
    final MsgListActivity activity;

    MsgListActivityItemClick(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (this.activity.msgWhat) {
            case 273:
                LogUtils.e("reviewId", this.activity.likeList.get(i).getExt().getTargetId());
                // The target type is stored on the activity as detailTag. Types 4 to 7 go to
                // openActDetail, 3 and 10 to openOperaDetail, 8 and 9 to openNewsDetail, and any
                // other type does nothing. The target id string goes through Integer.parseInt, so
                // a non-numeric id throws NumberFormatException.
                this.activity.detailTag = this.activity.likeList.get(i).getExt().getTargetType();
                if (this.activity.detailTag == 4 || this.activity.detailTag == 5 || this.activity.detailTag == 6 || this.activity.detailTag == 7) {
                    this.activity.openActDetail(Integer.parseInt(this.activity.likeList.get(i).getExt().getTargetId()));
                    return;
                } else if (this.activity.detailTag == 3 || this.activity.detailTag == 10) {
                    this.activity.openOperaDetail(Integer.parseInt(this.activity.likeList.get(i).getExt().getTargetId()));
                    return;
                } else if (this.activity.detailTag == 9 || this.activity.detailTag == 8) {
                    this.activity.openNewsDetail(Integer.parseInt(this.activity.likeList.get(i).getExt().getTargetId()));
                    return;
                } else {
                    return;
                }
            case 546:
                // The row is reported through markMsgRead and also flagged read locally. The
                // adapter is then notified, so the list redraws the read state before the new
                // screen opens.
                this.activity.markMsgRead((PushLikeBean.ListBean) this.activity.systemAdapter.getItem(i));
                ((PushLikeBean.ListBean) this.activity.systemAdapter.getItem(i)).setHasRead(true);
                this.activity.systemAdapter.notifyDataSetChanged();
                Intent intent = new Intent(this.activity, GeneralH5Activity.class);
                // An empty or null title falls back to a fixed notice title; the content URL is
                // passed as "url" in both branches.
                if (Utils.isNullOrEmpty(((PushLikeBean.ListBean) this.activity.systemAdapter.getItem(i)).getTitle())) {
                    intent.putExtra("title", "系统通知");
                    intent.putExtra("url", ((PushLikeBean.ListBean) this.activity.systemAdapter.getItem(i)).getContentUrl());
                } else {
                    LogUtils.e("MsgListActivity", ((PushLikeBean.ListBean) this.activity.systemAdapter.getItem(i)).getTitle());
                    intent.putExtra("title", ((PushLikeBean.ListBean) this.activity.systemAdapter.getItem(i)).getTitle());
                    LogUtils.e("MsgListActivity", ((PushLikeBean.ListBean) this.activity.systemAdapter.getItem(i)).getContentUrl());
                    intent.putExtra("url", ((PushLikeBean.ListBean) this.activity.systemAdapter.getItem(i)).getContentUrl());
                }
                this.activity.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
