/*
 * Opens the delete dialog when a logged-in user taps their own comment. Row n maps to adapter item
 * n-1, so row 0 never maps to a comment, and the dialog receives that comment's discuss id.
 */
package com.pellevel.youxiclient.module.operanews;

import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.util.Utils;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final OperaNewsDetailActivity activity;

    CommentItemClickListener(OperaNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //根据位置得到评论，若为本人发布则弹出删除框
        if (position - 1 >= 0) {
            // The token check runs first, so with no user logged in the adapter item is never
            // read.
            if (!Utils.isNullOrEmpty(Utils.getUsrToken()) && ((ShortCommentBean.BodyBean.ListBean) activity.commentAdapter.getItem(position - 1)).getPublishUserId() == Utils.getUsrId()) {
                activity.showDeleteCommentDialog(((ShortCommentBean.BodyBean.ListBean) activity.commentAdapter.getItem(position - 1)).getDiscussId());
            }
        }
    }
}
