/*
 * Receives the date picked in TimePickerView, formats it with the activity's static formatDate,
 * and writes the text into the registration screen's birthdayView.
 */
package com.pellevel.youxiclient.module.login;

import com.pellevel.youxiclient.widget.datepick.TimePickerView;

import java.util.Date;

class NewRegisterDateSelectListener implements TimePickerView.OnTimeSelectListener {
    final NewRegisterActivity activity;

    NewRegisterDateSelectListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.birthdayView.setText(NewRegisterActivity.formatDate(date));
    }
}
