/*
 * Applies a successful like to one feed entry and its count view. On status 200 it raises the
 * entry's like count by one, marks it liked, selects the view and rewrites its text through
 * NumFormatUtils.formatNumForNews. Any other status, and any request error, only shows a failure
 * toast.
 */
package com.pellevel.youxiclient.adapter;

import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/** Like response → increment count. */
class LikeCallback2 extends StringCallback {
    final PlayFeedAdapter adapter;
    final int position;
    final TextView likeCountView;

    LikeCallback2(PlayFeedAdapter adapter, int position, TextView likeCountView) {
        this.adapter = adapter;
        this.position = position;
        this.likeCountView = likeCountView;
    }

    @Override public void onResponse(Object response) { handleLikeResponse((String) response); }
    @Override public void onError(Request request, Exception e) { Toast.makeText(adapter.context, "请求失败...", Toast.LENGTH_SHORT).show(); }

    public void handleLikeResponse(String response) {
        LogUtils.e("OperaPlayListAdapter", response);
        LikeBean entitie = GsonUtils.fromJson(response, LikeBean.class);
        switch (entitie.getStatus().getErrorCode()) {
            case 200:
                // The count is raised locally rather than read from the reply, and the model
                // changes before the view. So a count of 9 becomes 10 and the text below shows
                // formatNumForNews(10).
                adapter.entities.get(position).setLikeNum(adapter.entities.get(position).getLikeNum() + 1);
                likeCountView.setSelected(true);
                adapter.entities.get(position).setLike(true);
                likeCountView.setText("" + NumFormatUtils.formatNumForNews(adapter.entities.get(position).getLikeNum()));
                break;
            default:
                Toast.makeText(adapter.context, "请求失败...", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
