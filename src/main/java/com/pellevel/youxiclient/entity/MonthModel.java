package com.pellevel.youxiclient.entity;

import java.util.List;

/**
 * One month of the screening calendar; startDay is the week day its first day falls on.
 */
public class MonthModel {
    private int year;
    private int month;
    private int startDay;
    private List<DayModel> dayModels;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public List<DayModel> getDayModels() {
        return dayModels;
    }

    public void setDayModels(List<DayModel> dayModels) {
        this.dayModels = dayModels;
    }
}
