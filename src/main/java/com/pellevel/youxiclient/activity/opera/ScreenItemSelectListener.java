/*
 * Returns the picked screening to the caller: the position of the chosen item in periodList goes
 * back as the "selectItem" extra with RESULT_OK, and the date screen closes. The year, month and
 * day arguments are not used.
 */
package com.pellevel.youxiclient.activity.opera;

import android.app.Activity;
import android.content.Intent;

import com.pellevel.youxiclient.adapter.calendar.DaySelectListener;
import com.pellevel.youxiclient.entity.ScreenListBean;

class ScreenItemSelectListener implements DaySelectListener {
    final DateSelectActivity activity;

    ScreenItemSelectListener(DateSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDaySelected(int year, int month, int day, ScreenListBean.BodyBean.ListBean screenItem) {
        Intent intent = new Intent();
        intent.putExtra("selectItem",activity.periodList.indexOf(screenItem));
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }
}
