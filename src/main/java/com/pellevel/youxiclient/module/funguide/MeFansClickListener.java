/*
 * Opens LikeAndFansActivity with the extra "show" set to 1. MeLikeClickListener opens the same
 * screen with 0, so this extra is the only difference between them.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

class MeFansClickListener implements View.OnClickListener{


    private final MeFragment fragment;

    MeFansClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LikeAndFansActivity.class);
        intent.putExtra("show",1);
        fragment.startActivity(intent);
    }


}
