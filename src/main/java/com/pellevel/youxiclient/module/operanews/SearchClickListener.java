/*
 * Opens SearchOperaActivity from NewsFragment when the search control is tapped, starting it
 * through the fragment with no extras.
 */
package com.pellevel.youxiclient.module.operanews;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.activity.theater.SearchOperaActivity;

class SearchClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    SearchClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchOperaActivity.class);
        fragment.startActivity(intent);
    }
}
