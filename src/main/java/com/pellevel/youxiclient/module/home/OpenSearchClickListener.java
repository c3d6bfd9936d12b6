/*
 * Starts SearchOperaActivity from the home fragment's search text, with the fragment's host
 * activity as context. It passes no extras and requests no result.
 */
package com.pellevel.youxiclient.module.home;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.activity.theater.SearchOperaActivity;

class OpenSearchClickListener implements View.OnClickListener {
    final HomeFragmentNew fragment;

    OpenSearchClickListener(HomeFragmentNew homeFragmentNew) {
        fragment = homeFragmentNew;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SearchOperaActivity.class);
        fragment.startActivity(intent);
    }
}
