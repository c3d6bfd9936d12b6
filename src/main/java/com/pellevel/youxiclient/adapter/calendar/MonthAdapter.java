/*
 * Backs a list of months, where each row shows a year-month title and a nested grid of days.
 * getView inflates a month_item view or reuses one. On every bind it gives the row's YouXiGridView
 * a new DayAdapter built from that month's DayModels and the current listener. Day taps therefore
 * travel from DayAdapter's cells through DayClickListener to the DaySelectListener set here.
 */
package com.pellevel.youxiclient.adapter.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.entity.MonthModel;
import com.pellevel.youxiclient.widget.YouXiGridView;

import java.util.List;

public class MonthAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each DayAdapter copies this reference when it is created. Only grids bound after setListener
     * receive the listener, so it should be set before the list is shown.
     */
    private DaySelectListener listener;
    private List<MonthModel> months;

    class MonthViewHolder {
        YouXiGridView dayGrid;
        TextView title;

        MonthViewHolder() {
        }
    }

    @Override
    public Object getItem(int position) {
        return getMonthModel(position);
    }

    public void setListener(DaySelectListener listener) {
        this.listener = listener;
    }

    public MonthAdapter(Context c, List<MonthModel> calendarTotalModels) {
        this.context = c;
        this.months = calendarTotalModels;
    }

    @Override
    public int getCount() {
        return this.months.size();
    }

    public MonthModel getMonthModel(int position) {
        return this.months.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthViewHolder mHolder;
        if (convertView == null) {
            mHolder = new MonthViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.month_item, null);
            mHolder.title = (TextView) convertView.findViewById(R.id.tv_month);
            mHolder.dayGrid = (YouXiGridView) convertView.findViewById(R.id.gv_day);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MonthViewHolder) convertView.getTag();
        }
        // The title joins year and month with 年 and 月. For example, year Y and month M become
        // Y年M月.
        mHolder.title.setText(this.months.get(position).getYear() + "年" + this.months.get(position).getMonth() + "月");
        // A fresh DayAdapter on each bind makes a recycled row show the days of its new position
        // instead of those of the month it showed before.
        mHolder.dayGrid.setAdapter(new DayAdapter(this.context, this.months.get(position).getDayModels(), this.listener));
        return convertView;
    }
}
