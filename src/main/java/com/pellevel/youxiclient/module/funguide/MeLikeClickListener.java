/*
 * Opens LikeAndFansActivity from MeFragment with the extra "show" set to 0. MeFansClickListener
 * opens the same activity with 1.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

class MeLikeClickListener implements View.OnClickListener{

    private final MeFragment fragment;

    MeLikeClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LikeAndFansActivity.class);
        intent.putExtra("show",0);
        fragment.startActivity(intent);
    }

}
