/*
 * Keeps the detail screen's dot indicator in step with its ViewPager by checking the dot at the
 * selected page index. The scroll callbacks do nothing.
 */
package com.pellevel.youxiclient.activity.opera;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class OperaDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final OperaDetailNativeActivity activity;

    OperaDetailPageChangeListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // dotGroup must hold a RadioButton at every page index; otherwise getChildAt returns null
        // and setChecked throws.
        RadioButton rb = (RadioButton) activity.dotGroup.getChildAt(position);
        rb.setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
