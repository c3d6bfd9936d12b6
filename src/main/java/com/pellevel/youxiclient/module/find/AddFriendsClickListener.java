/*
 * Click handler that has the owning FindFragment open the add-friends screen through its
 * startActivityOf helper.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

import com.pellevel.youxiclient.activity.playcircle.AddFriendsAcitivty;

class AddFriendsClickListener implements View.OnClickListener {
    final FindFragment fragment;

    AddFriendsClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.startActivityOf(AddFriendsAcitivty.class);
    }
}
