/*
 * Handles the server reply to a request that removes the current user's like from a comment, and
 * updates both the comment item and its row's views. The adapter, the comment item and the row
 * holder are captured at construction, so the reply always updates the row it was built for. Error
 * code 200 clears the like flag, swaps the icon and lowers the shown count. Code 401 opens the
 * login screen, and any other code shows a failure toast. Transport errors reach onError, which
 * does nothing.
 */
package com.pellevel.youxiclient.adapter;

import android.content.Intent;
import android.util.Log;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.bean.ShortCommentBean;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.Show_ToastUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class CancelLikeCallback2 extends StringCallback {
   final NewsCommentAdapter outerAdapter;
   final ShortCommentBean.BodyBean.ListBean commentItem;
   final NewsCommentAdapter.CommentHolder viewHolder;

   CancelLikeCallback2(NewsCommentAdapter outerAdapter, ShortCommentBean.BodyBean.ListBean commentItem, NewsCommentAdapter.CommentHolder viewHolder) {
      this.outerAdapter = outerAdapter;
      this.commentItem = commentItem;
      this.viewHolder = viewHolder;
   }

   public void onError(Request request, Exception e) {
   }

   public void onResponse(String response) {
      this.parseCancelLike(response);
   }

   public void parseCancelLike(String result) {
      Log.d("NewsCommentAapter", result);
      LikeBean bean = (LikeBean)GsonUtils.fromJson(result, LikeBean.class);
      // The item and the views change only when the server reports 200, so a refused request
      // leaves the row in its liked state.
      if(bean.getStatus().getErrorCode() == 200) {
         this.commentItem.setIfLike(false);
         this.viewHolder.likeImg.setImageResource(R.drawable.icon_nolike_new);
         // The count is lowered locally, not re-read from the server. For example, 5 likes become
         // 4, and "4" is written to the view.
         this.commentItem.setLikeNum(this.commentItem.getLikeNum() - 1);
         this.viewHolder.likeNumText.setText("" + this.commentItem.getLikeNum());
      } else if(bean.getStatus().getErrorCode() == 401) {
         // The adapter's context is used to open login, so the screen starts from whatever the
         // adapter was built with.
         Intent i = new Intent(this.outerAdapter.context, NewLoginActivity.class);
         this.outerAdapter.context.startActivity(i);
      } else {
         Show_ToastUtil.show(this.outerAdapter.context, "取消点赞失败");
      }

   }
}
