/*
 * Opens LocationActivity from the home fragment's location text. The chosen city comes back
 * through the event bus, because no activity result is requested.
 */
package com.pellevel.youxiclient.module.home;

import android.content.Intent;
import android.view.View;

class OpenLocationClickListener implements View.OnClickListener {
    final HomeFragmentNew fragment;

    OpenLocationClickListener(HomeFragmentNew homeFragmentNew) {
        fragment = homeFragmentNew;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), LocationActivity.class);
        fragment.startActivity(intent);
    }
}
