/*
 * Builds the day cells for one month's calendar grid, where only the chosen day is enabled and
 * carries the given list item. getDayofMonth asks getStartDay for the weekday of the 1st and pads
 * the grid with that many blank cells minus one. It then asks getDays for the month length and
 * adds one cell per date. Months are 1-based throughout.
 */
package com.pellevel.youxiclient.util;

import com.pellevel.youxiclient.entity.DayModel;
import com.pellevel.youxiclient.entity.ScreenListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarUtils {

    public static List<DayModel> getDayofMonth(int year, int month, int selectedDay, ScreenListBean.BodyBean.ListBean screenDateBeen) {
        LogUtils.e("CalendarUtils", "" + getStartDay(year, month));
        LogUtils.e("CalendarUtils", "" + getDays(year, month));

        List<DayModel> l = new ArrayList<DayModel>();
        // Calendar numbers Sunday as 1, so a month starting on a Wednesday (4) gets 3 blank cells
        // and one starting on a Sunday gets none. Blank cells keep the DayModel defaults.
        for (int i = 0; i < getStartDay(year, month) - 1; i++) {
            DayModel dayModel = new DayModel();
            l.add(dayModel);
        }
        for (int i = 1; i <= getDays(year, month); i++) {
            DayModel dayModel = new DayModel();

            dayModel.setYear(year);
            dayModel.setMonth(month);
            dayModel.setDay(i);

            // Only the selected day is enabled, and it gets a one-item list holding
            // screenDateBeen. A selectedDay outside the month enables nothing.
            if (i == selectedDay) {
                List<ScreenListBean.BodyBean.ListBean> list = new ArrayList<>();
                list.add(screenDateBeen);
                dayModel.setEnable(true);
                dayModel.setScreenDateBeen(list);
            } else {
                dayModel.setEnable(false);
            }
            l.add(dayModel);
        }
        return l;
    }


    public static int getStartDay(int year, int month) {
        String date;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            // Months 1 to 9 are zero-padded to fit the yyyy-MM-dd pattern, so month 3 becomes
            // "-03-01".
            if (month > 9) {
                date = year + "-" + month + "-01";
            } else {
                date = year + "-0" + month + "-01";
            }
            // If parsing fails, cal keeps the current time, so today's weekday is returned
            // instead.
            Date d = dateFormat.parse(date);
            cal.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.e("CalendarUtils", "星期" + (cal.get(Calendar.DAY_OF_WEEK)));

        return cal.get(Calendar.DAY_OF_WEEK);//星期

    }

    public static int getDays(int year, int month) {
        int days = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                // Gregorian leap rule: 1900 gives 28 days and 2000 gives 29.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
        }
        // A month outside 1 to 12 leaves days at 0, so getDayofMonth adds only the blank cells.
        return days;
    }
}
