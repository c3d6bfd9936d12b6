/*
 * Click handler for FunguideFragment that starts AddFriendsAcitivty.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.activity.playcircle.AddFriendsAcitivty;

/**
 * Opens the add-friends screen.
 */
class AddFriendsClickListener implements View.OnClickListener {
    final FunguideFragment fragment;

    AddFriendsClickListener(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() supplies the Context, so the fragment must be attached when the click
        // arrives.
        fragment.startActivity(new Intent(fragment.getActivity(), AddFriendsAcitivty.class));
    }
}
