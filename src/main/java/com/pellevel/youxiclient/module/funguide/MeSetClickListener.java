/*
 * Starts NewSetActivity for a result with request code 6000, so the fragment's onActivityResult
 * receives the outcome under that code.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

class MeSetClickListener implements View.OnClickListener{

    private final MeFragment fragment;

    MeSetClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), NewSetActivity.class)
                ,6000);
    }

}
