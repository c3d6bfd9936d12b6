/*
 * Callback that receives the year, month, day and chosen screening when an enabled day cell is
 * tapped.
 */
package com.pellevel.youxiclient.adapter.calendar;

import com.pellevel.youxiclient.entity.ScreenListBean;

public interface DaySelectListener {
    void onDaySelected(int year, int month, int day, ScreenListBean.BodyBean.ListBean screening);
}
