/*
 * Maps a checked radio button in the home menu to a tab index. It then asks HomeActivity to show
 * that tab.
 */
package com.pellevel.youxiclient.activity;

import android.widget.RadioGroup;

import com.pellevel.youxiclient.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final HomeActivity activity;
    TabCheckListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The indices follow the radio buttons' order of home, news, find, me, matching
        // HomeActivity's fragments array.
        switch (checkedId) {
            case R.id.rb_threater:
                activity.selectedIndex = 0;
                break;
            case R.id.rb_news:
                activity.selectedIndex = 1;
                break;
            case R.id.rb_opera_community:
                activity.selectedIndex = 2;
                break;
            case R.id.rb_funguide:
                activity.selectedIndex = 3;
                break;
            // An unknown id leaves selectedIndex as it was, so the call below shows whatever index
            // was already wanted.
            default:
                break;
        }
        activity.showSelectedFragment();
    }
}
