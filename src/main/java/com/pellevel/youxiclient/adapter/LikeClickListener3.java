/*
 * Routes a tap on the like control. With a non-empty user token, it cancels the like when the
 * entry is already liked and adds one otherwise, passing the holder's zanNumView so the reply can
 * update it. Without a token, it starts NewLoginActivity for a result with request code 273, which
 * needs the adapter's context to be an Activity.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.Utils;

/** Like button → like/unlike, or open login when there is no token. */
class LikeClickListener3 implements View.OnClickListener {
    final PlayFeedAdapter adapter;
    final int position;
    final PlayFeedAdapter.PlayViewHolder holder;

    LikeClickListener3(PlayFeedAdapter adapter, int position, PlayFeedAdapter.PlayViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A null token and an empty token are both treated as having no token.
        if (Utils.getUsrToken() != null && !Utils.getUsrToken().equals("")) {
            if (adapter.entities.get(position).isLike()) {
                adapter.cancelLike(position, holder.zanNumView);
            } else {
                adapter.addLike(position, holder.zanNumView);
            }
        } else {
            ((Activity) adapter.context).startActivityForResult(new Intent(adapter.context, NewLoginActivity.class), 273);
        }
    }
}
