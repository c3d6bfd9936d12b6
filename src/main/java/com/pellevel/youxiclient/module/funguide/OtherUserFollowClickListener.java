/*
 * Toggles following for the shown user. Without a non-empty user token it sends the user to login;
 * otherwise a relationCount of 0 starts a follow and any other value starts an unfollow.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;

class OtherUserFollowClickListener implements View.OnClickListener {
    final OtherUserNewActivity activity;
    OtherUserFollowClickListener(OtherUserNewActivity activity) {
        this.activity = activity;
    }
    @Override public void onClick(View view) {
        if ((Utils.getUsrToken() != null) && (!Utils.getUsrToken().equals(""))) {
            // This needs userBean to be loaded already, and the follow and unfollow callbacks keep
            // its relationCount current.
            if (activity.userBean
                    .getBody().getItem().getRelationCount() == 0) {
                activity.followUser();
            } else {
                activity.unfollowUser();
            }
        } else {
            activity.toLogin(273);
        }
    }
}
