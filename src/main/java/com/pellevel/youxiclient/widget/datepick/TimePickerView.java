/*
 * Wraps the platform DatePickerDialog. The stored Calendar gives each dialog its starting date,
 * and setRange bounds the picker from the first to the last day of the given years. A chosen day
 * is written back into that Calendar before the listener is told. show builds a new dialog each
 * time, so setters take effect on the next show.
 */
package com.pellevel.youxiclient.widget.datepick;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A date picker shown in a dialog, limited to the years of setRange; the picked day goes to the
 * listener as a Date at midnight.
 */
public class TimePickerView {
    public enum Type {YEAR_MONTH_DAY}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    /**
     * Serves as both the starting date and the last picked date, so a later show opens on the
     * previous choice.
     */
    private final Calendar time = Calendar.getInstance();
    private int startYear = 1900, endYear = 2100;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        // A null date falls back to the current moment.
        time.setTime(date == null ? new Date() : date);
    }

    /** The platform picker's day and month columns don't wrap around, whatever is set here. */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // GregorianCalendar months are zero-based like the picker's, so the month passes
                // through unchanged. The time of day is zero.
                time.setTime(new GregorianCalendar(year, month, day).getTime());
                if (listener != null) listener.onTimeSelect(time.getTime());
            }
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        // Bounds are epoch milliseconds built in the default time zone, from January 1 of
        // startYear to December 31 of endYear.
        dialog.getDatePicker().setMinDate(new GregorianCalendar(startYear, 0, 1).getTimeInMillis());
        dialog.getDatePicker().setMaxDate(new GregorianCalendar(endYear, 11, 31).getTimeInMillis());
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
