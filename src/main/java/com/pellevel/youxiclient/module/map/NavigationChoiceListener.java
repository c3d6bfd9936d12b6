/*
 * Routes the choice made in the navigation popup to MapActivity: option 0 starts Baidu navigation,
 * and any other option starts Amap.
 */
package com.pellevel.youxiclient.module.map;

import com.pellevel.youxiclient.view.AlertPopup;

class NavigationChoiceListener implements AlertPopup.OnAlertActionListener {

    final MapActivity activity;

    NavigationChoiceListener(MapActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onOptionSelected(int option) {
        switch (option) {
            case 0:
                activity.navigateWithBaidu();
                break;
            // Every index other than 0, not just 1, leads to the Amap route.
            default:
                activity.navigateWithAmap();
                break;
        }

    }

    @Override
    public void onCancel() {
        // do nothing
    }

}
