/*
 * Checks a date chosen in the birthday picker. Any date later than the current time is refused
 * with a toast, and a date at or before now is formatted and sent on through updateBirthday.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.widget.datepick.TimePickerView;

import java.util.Date;

class NewSetBirthdayPickListener implements TimePickerView.OnTimeSelectListener {
    final NewSetActivity activity;
    NewSetBirthdayPickListener(NewSetActivity activity) { this.activity = activity; }

    @Override public void onTimeSelect(Date date) {
        if (date.getTime() > System.currentTimeMillis()) {
            activity.showToast("生日不能大于当前时间!");
        } else {
            activity.updateBirthday(NewSetActivity.formatDate(date));
        }
    }
}
