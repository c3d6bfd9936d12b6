/*
 * Offers deletion when a logged-in user taps a comment that they published themselves.
 */
package com.pellevel.youxiclient.activity.theater;

import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.util.Utils;

class ShortCommentItemClickListener implements AdapterView.OnItemClickListener {
            final ShortCommentActivity activity;
            ShortCommentItemClickListener(ShortCommentActivity activity){
            this.activity=activity;
        }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The user needs a non-empty token and a publisher id equal to their own
                        // id. What reaches confirmDelete, and then deleteComment, is the comment's
                        // discuss id, not the row position.
                        if (!Utils.isNullOrEmpty(Utils.getUsrToken())
                                && ((ShortCommentBean.BodyBean.ListBean) activity.adapter.getItem(position)).getPublishUserId() == Utils.getUsrId()) {
                            activity.confirmDelete(
                                    ((ShortCommentBean.BodyBean.ListBean) activity.adapter.getItem(position)).getDiscussId());
                        }
                    }
                }
