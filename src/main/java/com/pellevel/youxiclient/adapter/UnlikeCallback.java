/*
 * Applies a successful unlike to one feed entry and its count view. On status 200 it lowers the
 * entry's like count by one, clears its liked flag, deselects the view and rewrites the text
 * through NumFormatUtils.formatNumForNews. Any other status, and any request error, shows the same
 * failure toast as the like path.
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

/** Unlike response → decrement count. */
class UnlikeCallback extends StringCallback {
    final PlayFeedAdapter adapter;
    final int position;
    final TextView likeCountView;

    UnlikeCallback(PlayFeedAdapter adapter, int position, TextView likeCountView) {
        this.adapter = adapter;
        this.position = position;
        this.likeCountView = likeCountView;
    }

    @Override public void onResponse(Object response) { handleUnlikeResponse((String) response); }
    @Override public void onError(Request request, Exception e) { Toast.makeText(adapter.context, "请求失败...", Toast.LENGTH_SHORT).show(); }

    public void handleUnlikeResponse(String response) {
        LogUtils.e("OperaPlayListAdapter", response);
        LikeBean entitie = GsonUtils.fromJson(response, LikeBean.class);
        switch (entitie.getStatus().getErrorCode()) {
            case 200:
                // The count is lowered locally rather than read from the reply, so a count of 10
                // becomes 9 and the view shows formatNumForNews(9). The text is set last so it
                // reflects the new count.
                adapter.entities.get(position).setLikeNum(adapter.entities.get(position).getLikeNum() - 1);
                adapter.entities.get(position).setLike(false);
                likeCountView.setSelected(false);
                likeCountView.setText("" + NumFormatUtils.formatNumForNews(adapter.entities.get(position).getLikeNum()));
                break;
            default:
                Toast.makeText(adapter.context, "请求失败...", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
