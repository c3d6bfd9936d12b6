/*
 * A plain mutable holder: year, month and day locate the cell, enable marks it, and screenDateBeen
 * holds that day's screenings. Every field is set from outside through its setter.
 */
package com.pellevel.youxiclient.entity;

import java.util.List;

/**
 * One day cell of the screening calendar; enabled when screenings fall on it.
 */
public class DayModel {
    private int year;
    /**
     * month is stored as given; nothing here says whether it counts from 0 or from 1.
     */
    private int month;
    private int day;
    private boolean enable;
    /**
     * The setter stores the given list reference without copying it, so later changes to that list
     * show through getScreenDateBeen().
     */
    private List<ScreenListBean.BodyBean.ListBean> screenDateBeen;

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

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * enable is set separately from screenDateBeen, and nothing here keeps it in step with whether
     * that list is empty.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<ScreenListBean.BodyBean.ListBean> getScreenDateBeen() {
        return screenDateBeen;
    }

    public void setScreenDateBeen(List<ScreenListBean.BodyBean.ListBean> screenDateBeen) {
        this.screenDateBeen = screenDateBeen;
    }
}
