/*
 * Opens a profile when a review item's avatar is tapped. The signed-in user's own item goes to
 * MeNewActivity with tagIndex 2, and any other user's item goes to OtherUserNewActivity with that
 * user's id as OtherUserId.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.entity.EvaluateBean;
import com.pellevel.youxiclient.module.funguide.MeNewActivity;
import com.pellevel.youxiclient.module.funguide.OtherUserNewActivity;
import com.pellevel.youxiclient.util.Utils;

//剧评模块个人信息
class DetailAvatarClickListener implements View.OnClickListener {
    final DeatailActivity activity;
    final EvaluateBean.BodyBean.ListBean item;

    DetailAvatarClickListener(DeatailActivity activity, EvaluateBean.BodyBean.ListBean item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A current id of 0 never counts as a match, so with id 0 the other-user screen opens even
        // for an item whose user id is 0.
        if(Utils.getUsrId() != 0 && Utils.getUsrId() == item.getUser().getUserId()){
            Intent intent = new Intent(activity,MeNewActivity.class);
            intent.putExtra("tagIndex", 2);
            activity.startActivity(intent);
        }
        else{
            Intent intent = new Intent(activity,OtherUserNewActivity.class);
            intent.putExtra("OtherUserId",item.getUser().getUserId());
            activity.startActivity(intent);
        }
    }
}
