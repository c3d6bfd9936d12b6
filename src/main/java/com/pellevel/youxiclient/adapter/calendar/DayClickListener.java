/*
 * Reports a tap on a calendar day cell to the DaySelectListener held by DayAdapter. It passes that
 * day's year, month and day, plus the first screening in its list.
 */
package com.pellevel.youxiclient.adapter.calendar;

import android.view.View;

import com.pellevel.youxiclient.entity.DayModel;
import com.pellevel.youxiclient.entity.ScreenListBean;

class DayClickListener implements View.OnClickListener {
    final DayAdapter adapter;
    final int position;

    DayClickListener(DayAdapter dayAdapter, int position) {
        this.adapter = dayAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only enabled days report their first screening
        if (((DayModel) this.adapter.days.get(this.position)).isEnable() && this.adapter.listener != null) {
            // Element 0 of the screening list is read only for enabled days, so an enabled day
            // needs at least one screening in its list.
            this.adapter.listener.onDaySelected(((DayModel) this.adapter.days.get(this.position)).getYear(), ((DayModel) this.adapter.days.get(this.position)).getMonth(), ((DayModel) this.adapter.days.get(this.position)).getDay(), (ScreenListBean.BodyBean.ListBean) ((DayModel) this.adapter.days.get(this.position)).getScreenDateBeen().get(0));
        }
    }
}
